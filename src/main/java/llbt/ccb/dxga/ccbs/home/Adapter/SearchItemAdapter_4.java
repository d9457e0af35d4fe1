/*
 * Builds the related-guides section of search results as one vlayout cell. It reuses
 * search_layout_3, like SearchItemAdapter_3, but lists results one per row by name only. flesh
 * records the type, keyword and full count and keeps at most the first three results; binding
 * shows the more link only when results were cut. Tapping a row hands it to
 * CommonUtils.jumpToApply, and tapping more opens SearchMoreActivity with the stored type, the
 * title 相关指南 and the keyword.
 */
package llbt.ccb.dxga.ccbs.home.Adapter;

import llbt.ccb.dxga.base.BaseRecyclerAdapter;
import llbt.ccb.dxga.base.BaseRecyclerHolder;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.ccbs.home.bean.SearchResponse;
import llbt.ccb.dxga.ui.handle.actiity.SearchMoreActivity;
import llbt.ccb.dxga.utils.CommonUtils;
import llbt.ccb.dxga.utils.check.SetUtil;

public class SearchItemAdapter_4 extends DelegateAdapter.Adapter<BaseRecyclerHolder> {
    /**
     * Refers to the list passed to the constructor, so flesh changes the caller's list in place.
     */
    private List<SearchResponse.ListBean.InfoListBean> mData = new ArrayList<>();
    public Activity mContext;
    private LayoutHelper mLayoutHelper;
    protected LayoutInflater mInflater;
    /**
     * Result count before truncation; it drives the more link and stays 0 until flesh runs.
     */
    private int size;
    private String type;
    private String keyword;

    public SearchItemAdapter_4(Activity context, SingleLayoutHelper layoutHelper, List<SearchResponse.ListBean.InfoListBean> listBeans) {

        mLayoutHelper = layoutHelper;
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mData = listBeans;

    }

    /**
     * For example, four results give a size of 4 and three copied items. The same list object as
     * mData must not be passed, or clear leaves nothing to copy.
     */
    public void flesh(List<SearchResponse.ListBean.InfoListBean> hotKeys, String type, String keyword) {
        if (!mData.isEmpty()) {
            mData.clear();
        }
        this.keyword = keyword;
        size = hotKeys.size();
        this.type = type;
        mData.addAll(hotKeys.size() > 3 ? hotKeys.subList(0, 3) : hotKeys);
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerHolder(mInflater.inflate(R.layout.search_layout_3, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerHolder holder, int position) {
        // The section title is set on every bind, even when there are no results.
        SetUtil.setText(holder.getTextView(R.id.tv_title), "相关指南");
        if (mData != null&&!mData.isEmpty()) {

            holder.getTextView(R.id.tv_more).setOnClickListener(new MyListener(null));
            // Four or more results show the more link; three or fewer hide it, because all of them
            // are already listed.
            if(size<4){
                SetUtil.setVisibility(holder.getTextView(R.id.tv_more),View.GONE);
            }else {
                SetUtil.setVisibility(holder.getTextView(R.id.tv_more),View.VISIBLE);
            }
            RecyclerView mRecyclerView = (RecyclerView) holder.getView(R.id.mRecycleView);
            // One column, so each guide takes a full row.
            GridLayoutManager staggeredGridLayoutManager = new GridLayoutManager(mContext, 1);

            HorizontalAdapter adapter = new HorizontalAdapter(mContext, mData);
            mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
            mRecyclerView.setAdapter(adapter);

            SetUtil.setVisibility(holder.getTextView(R.id.tv_nodata),View.GONE);
        }else{
            // With empty results, the more link is hidden and the no-data label shown, and the
            // inner list is not touched.
            SetUtil.setVisibility(holder.getTextView(R.id.tv_more),View.GONE);
            SetUtil.setVisibility(holder.getTextView(R.id.tv_nodata),View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    class HorizontalAdapter extends BaseRecyclerAdapter<SearchResponse.ListBean.InfoListBean> {
        private List<SearchResponse.ListBean.InfoListBean> list;
        private Activity context;

        public HorizontalAdapter(Activity context, List<SearchResponse.ListBean.InfoListBean> list) {
            super(context, list);
            this.list = list;
            this.context = context;
        }

        @Override
        protected int getItemLayoutId(int position) {
            return R.layout.search_layout_4_itme_1;
        }

        @Override
        protected void bindData(BaseRecyclerHolder holder, int position, SearchResponse.ListBean.InfoListBean item) {
            if (item != null) {
                SetUtil.setText(holder.getTextView(R.id.tv_title), item.getInfo_name());

                // onClick reacts only when the tapped view's id is tv_item, so the root of
                // search_layout_4_itme_1 needs that id for row taps to work.
                holder.getItemView().setOnClickListener(new MyListener(item));
            }
        }
    }

    class MyListener implements View.OnClickListener {

        private SearchResponse.ListBean.InfoListBean item;

        public MyListener(SearchResponse.ListBean.InfoListBean item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_item:
                    if (item != null) {
                        // The inline-apply argument is the fixed "00" rather than a value read
                        // from the item; the other arguments come from the item, plus the fixed
                        // "2".
                        CommonUtils.jumpToApply(mContext,item.getInfo_name(),item.getInfo_id(),item.getInfo_url(),"00",item.getVisitFlag(),item.getLoginFlag(),"2",item.getType(),item.getDetailId(),item.getBusinessId());
                    }
                    break;
                // Built with a null item, this case uses only the type and keyword stored by
                // flesh.
                case R.id.tv_more:
                    Intent it = new Intent(mContext, SearchMoreActivity.class);
                    it.putExtra("Type", type);
                    it.putExtra("Title", "相关指南");
                    it.putExtra("keyword", keyword);
                    mContext.startActivity(it);
                    break;
            }
        }
    }
}

/*
 * Renders the guide section of the search results as one vlayout row: a fixed header title, an
 * optional more link and a one-column list of at most three guide names. flesh trims the results
 * to three and records the full count, type and keyword. Binding builds a nested adapter over
 * mData, and MyListener routes clicks by view id. Before a tapped guide goes to the host
 * MySearchActivity, its info fields are copied onto its own url, id and name fields.
 */
package llbt.ccb.dxga.ui.handle.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.symetor.fintech.app.commons.ga.utils.StringUtil;
import com.symetor.fintech.app.commons.ga.utils.check.ViewSetValueUtil;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseRecyclerAdapter;
import llbt.ccb.dxga.base.BaseRecyclerHolder;
import llbt.ccb.dxga.bean.http.response.Fsx03011ResponseBean;
import llbt.ccb.dxga.ui.handle.actiity.MySearchActivity;
import llbt.ccb.dxga.ui.handle.actiity.SearchMoreActivity;

public class SearchItemAdapter_guide extends DelegateAdapter.Adapter<BaseRecyclerHolder> {
    /**
     * The constructor replaces this with the caller's list, so flesh clears and refills that
     * object.
     */
    private List<Fsx03011ResponseBean.Lists.Info_list> mData = new ArrayList<Fsx03011ResponseBean.Lists.Info_list>();
    private LayoutHelper mLayoutHelper;
    protected LayoutInflater mInflater;
    public Activity mContext;
    private int size;
    private String type;
    private String keyword;

    public SearchItemAdapter_guide(Activity context, SingleLayoutHelper layoutHelper, List<Fsx03011ResponseBean.Lists.Info_list> items) {
        this.mLayoutHelper = layoutHelper;
        mInflater = LayoutInflater.from(context);
        mContext = context;
        this.mData = items;
    }

    /**
     * Keeps the first three results and the full count. Example: 4 results give 3 rows and size 4,
     * so the more link shows. A null list throws.
     */
    public void flesh(List<Fsx03011ResponseBean.Lists.Info_list> mServersList, String type,String key) {
        if (!mData.isEmpty()) {
            mData.clear();
        }
        keyword = key;
        size = mServersList.size();
        this.type = type;
        mData.addAll(mServersList.size() > 3 ? mServersList.subList(0, 3) : mServersList);
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerHolder holder = new BaseRecyclerHolder(mInflater.inflate(R.layout.search_layout_3, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerHolder holder, int position) {
        ViewSetValueUtil.setText(holder.getTextView(R.id.tv_title), "相关指南");
        if (mData != null && !mData.isEmpty()) {
            TextView tv_more = holder.getTextView(R.id.tv_more);
            tv_more.setOnClickListener(new MyListener(null));
            // The link appears only when size is 4 or more, that is, when results beyond the three
            // rows exist.
            if (size < 4) {
                ViewSetValueUtil.setVisibility(holder.getTextView(R.id.tv_more), View.GONE);
            } else {
                ViewSetValueUtil.setVisibility(holder.getTextView(R.id.tv_more), View.VISIBLE);
            }
            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.mRecycleView);
            // One column makes the nested grid a vertical list of guide names; the manager and
            // adapter are rebuilt on every bind.
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
            HorizontalAdapter adapter = new HorizontalAdapter(mContext, mData);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            ViewSetValueUtil.setVisibility(holder.getTextView(R.id.tv_nodata), View.GONE);
        } else {
            // With no results the nested adapter is detached, so rows from an earlier bind
            // disappear and the no-data label shows.
            ViewSetValueUtil.setVisibility(holder.getTextView(R.id.tv_more), View.GONE);
            ViewSetValueUtil.setVisibility(holder.getTextView(R.id.tv_nodata), View.VISIBLE);
            ((RecyclerView) holder.getView(R.id.mRecycleView)).setAdapter(null);
        }
    }

    @Override
    public int getItemCount() {
        // One row per section; the guides are rows of the nested list.
        return 1;
    }

    /**
     * Handles both the more link (item null) and guide rows (item set), told apart by view id.
     */
    class MyListener implements View.OnClickListener {

        private Fsx03011ResponseBean.Lists.Info_list item;

        public MyListener(Fsx03011ResponseBean.Lists.Info_list item) {
            this.item = item;

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Opens SearchMoreActivity with this section's title and the type and keyword from
                // the last flesh call.
                case R.id.tv_more:
                    Intent intent = new Intent(mContext, SearchMoreActivity.class);
                    intent.putExtra("Type",type);
                    intent.putExtra("Title", "相关指南");
                    intent.putExtra("keyword", keyword);
                    mContext.startActivity(intent);
                    break;
                // Row listeners sit on each row's root view, so this branch needs that root to
                // carry id tv_item.
                case R.id.tv_item:
                    if (item != null) {
                        if (item != null) {
                            if (mContext instanceof MySearchActivity){
                                // Fills the item's url, matter id, business id and name from its
                                // info fields. This changes the object inside mData, which is then
                                // passed to the host's loadService.
                                item.setUrl(item.getInfo_url());
                                item.setMatter_id(item.getInfo_id());
                                item.setBusinessId(item.getInfo_id());
                                item.setName(item.getInfo_name());
                                ((MySearchActivity) mContext).loadService(item);
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Nested adapter that shows each guide name as a text row.
     */
    class HorizontalAdapter extends BaseRecyclerAdapter<Fsx03011ResponseBean.Lists.Info_list> {
        private List<Fsx03011ResponseBean.Lists.Info_list> list;
        private Activity context;

        public HorizontalAdapter(Activity context, List<Fsx03011ResponseBean.Lists.Info_list> list) {
            super(context, list);
            this.list = list;
            this.context = context;

        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.search_layout_4_itme_1;
        }

        @Override
        protected void bindData(BaseRecyclerHolder holder, int position, Fsx03011ResponseBean.Lists.Info_list item) {
            TextView textView = holder.getTextView(R.id.tv_title);
            if (item != null) {
                holder.getItemView().setOnClickListener(new MyListener(item));
                // Only names passing StringUtil.isNotEmpty get text and the keyword background;
                // other names lose the background.
                if (StringUtil.isNotEmpty(item.getInfo_name(), true)) {
                    ViewSetValueUtil.setText(textView, item.getInfo_name());
                    textView.setBackground(context.getDrawable(R.drawable.shape_search_history_keyword));
                } else {
                    textView.setBackground(null);
                }
            } else {
                // A null item also loses the background.
                textView.setBackground(null);
            }
        }
    }
}

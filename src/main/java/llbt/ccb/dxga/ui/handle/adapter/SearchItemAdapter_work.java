/*
 * Renders the services section of the search results as a single vlayout row holding a
 * three-column grid of at most three results, each with an icon and a name. flesh trims the list,
 * remembers the full count and stores the type and keyword. Those two values are later sent to
 * SearchMoreActivity when the "more" link is tapped. Tapping a result copies its info fields into
 * the fields that MySearchActivity.loadService reads. One MyListener class handles both kinds of
 * tap, choosing the action by the clicked view's id.
 */
package llbt.ccb.dxga.ui.handle.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.symetor.fintech.app.commons.ga.utils.check.ViewSetValueUtil;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseRecyclerAdapter;
import llbt.ccb.dxga.base.BaseRecyclerHolder;
import llbt.ccb.dxga.bean.http.response.Fsx03011ResponseBean;
import llbt.ccb.dxga.ui.handle.actiity.MySearchActivity;
import llbt.ccb.dxga.ui.handle.actiity.SearchMoreActivity;

public class SearchItemAdapter_work extends DelegateAdapter.Adapter<BaseRecyclerHolder> {
    public Activity mContext;
    private List<Fsx03011ResponseBean.Lists.Info_list> mData = new ArrayList<>();

    private LayoutHelper mLayoutHelper;
    protected LayoutInflater mInflater;
    private String type;
    private String keyword;
    /**
     * Holds the full result count from the last flesh call. The "more" link is shown only when
     * this is 4 or more.
     */
    private int size;


    public SearchItemAdapter_work(Activity context, SingleLayoutHelper mLayoutHelper, List<Fsx03011ResponseBean.Lists.Info_list> mData) {
        this.mLayoutHelper = mLayoutHelper;
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mData = mData;
    }

    /**
     * type and keyword are kept for the "more" intent. If "more" is tapped before any flesh call,
     * both extras are null.
     */
    public void flesh(List<Fsx03011ResponseBean.Lists.Info_list> mServersList, String type, String key) {
        if (!mData.isEmpty()) {
            mData.clear();
        }
        this.keyword = key;
        size = mServersList.size();
        this.type = type;
        // Trims to the first three results. For example, 6 results give subList(0,3), so the grid
        // shows one full row.
        mData.addAll(mServersList.size() > 3 ? mServersList.subList(0,3) : mServersList);
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = mInflater.inflate(R.layout.search_layout_3, parent, false);
        BaseRecyclerHolder holder = new BaseRecyclerHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerHolder holder, final int position) {
        ViewSetValueUtil.setText(holder.getTextView(R.id.tv_title), "相关办事");
        if (mData == null || mData.isEmpty()) {
            ViewSetValueUtil.setVisibility(holder.getTextView(R.id.tv_more), View.GONE);
            ViewSetValueUtil.setVisibility(holder.getTextView(R.id.tv_nodata), View.VISIBLE);
            ((RecyclerView) holder.getView(R.id.mRecycleView)).setAdapter(null);
            return;
        }
        TextView tv_more = holder.getTextView(R.id.tv_more);
        // The "more" link needs no item, because its branch in MyListener only reads type and
        // keyword.
        tv_more.setOnClickListener(new MyListener(null));
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.mRecycleView);
        // Three columns let the at most three results fill exactly one row.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        HorizontalAdapter adapter = new HorizontalAdapter(mContext, mData);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        ViewSetValueUtil.setVisibility(holder.getTextView(R.id.tv_nodata), View.GONE);
        // Runs after the nested adapter is set up, so "more" visibility depends only on the full
        // count, not on how many items are shown.
        if (size < 4) {
            ViewSetValueUtil.setVisibility(holder.getTextView(R.id.tv_more), View.GONE);
        } else {
            ViewSetValueUtil.setVisibility(holder.getTextView(R.id.tv_more), View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Dispatches on the clicked view's id. bindData attaches this listener to each result's root
     * view, so the item branch runs only when that root view's id is tv_item.
     */
    class MyListener implements View.OnClickListener {
        private Fsx03011ResponseBean.Lists.Info_list item;

        public MyListener(Fsx03011ResponseBean.Lists.Info_list item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_item:
                    if (this.item != null
                            && mContext instanceof MySearchActivity) {
                        // Writes info_url, info_id and info_name into the url, matter_id,
                        // businessId and name fields before loadService. This changes the shared
                        // result object itself.
                        item.setUrl(item.getInfo_url());
                        item.setMatter_id(item.getInfo_id());
                        item.setBusinessId(item.getInfo_id());
                        item.setName(item.getInfo_name());
                        ((MySearchActivity) mContext).loadService(item);
                    }
                    break;
                case R.id.tv_more:
                    // Passes the stored type, a fixed section title and the stored keyword, so
                    // SearchMoreActivity can run the full search for this section.
                    Intent intent = new Intent(mContext, SearchMoreActivity.class);
                    intent.putExtra("Type", type);
                    intent.putExtra("Title", "相关办事");
                    intent.putExtra("keyword", keyword);
                    mContext.startActivity(intent);
                    break;
                default:
                    break;
            }

        }
    }

    class HorizontalAdapter extends BaseRecyclerAdapter<Fsx03011ResponseBean.Lists.Info_list> {

        private List<Fsx03011ResponseBean.Lists.Info_list> list;
        private Activity context;

        public HorizontalAdapter(Activity ctx, List<Fsx03011ResponseBean.Lists.Info_list> list) {
            super(ctx, list);
            this.list = list;
            this.context = ctx;
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.search_layout_3_itme_1;
        }

        @Override
        protected void bindData(BaseRecyclerHolder holder, final int position, final Fsx03011ResponseBean.Lists.Info_list item) {
            if (item != null) {
                // The whole cell is clickable. A null item is left unbound, with no listener, icon
                // or name.
                holder.getItemView().setOnClickListener(new MyListener(item));
                ImageView img = holder.getImageView(R.id.iv_logo);
                RequestOptions options = new RequestOptions()
                        .error(R.mipmap.icon_default)
                        .placeholder(R.mipmap.icon_default);
                // Glide shows icon_default while loading and again if the load fails, including
                // when info_icon is missing or cannot be loaded.
                Glide.with((Activity) mContext).load(item.getInfo_icon())
                        .apply(options).into(img);

                ViewSetValueUtil.setText(holder.getTextView(R.id.tv_title), item.getInfo_name());
            }
        }
    }

}

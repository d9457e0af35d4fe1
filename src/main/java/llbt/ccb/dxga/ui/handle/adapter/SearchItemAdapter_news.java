/*
 * Renders the news section of the search results as a single vlayout row that holds a nested
 * one-column list of at most three results. The owning screen calls flesh with the full result
 * list. flesh refills the shared list with the first three entries, records the full count and
 * asks for a rebind. onBindViewHolder then shows either the no-data state or a nested
 * HorizontalAdapter over that list, and shows the "more" link only when the full count reached
 * four. Tapping a result title builds a detail request and passes it to
 * MySearchActivity.getNewsDetail.
 */
package llbt.ccb.dxga.ui.handle.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.symetor.fintech.app.commons.ga.http.bean.request.GspFsx11005RequestBean;
import com.symetor.fintech.app.commons.ga.utils.StringUtil;
import com.symetor.fintech.app.commons.ga.utils.check.ViewSetValueUtil;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseRecyclerAdapter;
import llbt.ccb.dxga.base.BaseRecyclerHolder;
import llbt.ccb.dxga.bean.http.response.Fsx03011ResponseBean;
import llbt.ccb.dxga.ui.handle.actiity.MySearchActivity;

public class SearchItemAdapter_news extends DelegateAdapter.Adapter<BaseRecyclerHolder> {
    public Activity mContext;
    /**
     * The constructor replaces this initial list with the caller's list. flesh then clears and
     * refills that same object, so the caller's list changes along with the adapter's.
     */
    private List<Fsx03011ResponseBean.Lists.Info_list> mData = new ArrayList<>();

    private LayoutHelper mLayoutHelper;
    protected LayoutInflater mInflater;
    private String keyword;
    private String type;
    /**
     * Holds the full result count before trimming to three. For example, with 7 results mData
     * holds 3 and size is 7, which makes the "more" link visible.
     */
    private int size;

    public SearchItemAdapter_news(Activity context, SingleLayoutHelper mLayoutHelper, List<Fsx03011ResponseBean.Lists.Info_list> mData) {
        this.mLayoutHelper = mLayoutHelper;
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mData = mData;
    }

    /**
     * mServersList must not be null, because its size is read at once. type and keyword are stored
     * here but not read again in this adapter.
     */
    public void flesh(List<Fsx03011ResponseBean.Lists.Info_list> mServersList, String type, String key) {
        if (!mData.isEmpty()) {
            mData.clear();
        }
        this.keyword = key;
        size = mServersList.size();
        this.type = type;
        // Keeps at most the first three entries. For example, 5 results give subList(0,3), which
        // holds indices 0, 1 and 2. addAll copies those elements into mData, so later changes to
        // the source list do not reach the section.
        mData.addAll(mServersList.size() > 3 ? mServersList.subList(0, 3) : mServersList);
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
        ViewSetValueUtil.setText(holder.getTextView(R.id.tv_title), "相关资讯");
        holder.getTextView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Empty state: "more" is hidden, the no-data text is shown, and the nested list is
        // emptied.
        if (mData == null || mData.isEmpty()) {
            ViewSetValueUtil.setVisibility(holder.getTextView(R.id.tv_more), View.GONE);
            ViewSetValueUtil.setVisibility(holder.getTextView(R.id.tv_nodata), View.VISIBLE);
            ((RecyclerView) holder.getView(R.id.mRecycleView)).setAdapter(null);
            return;
        }
        TextView tv_more = holder.getTextView(R.id.tv_more);
        // With three or fewer results every item is already shown. Four or more means at least one
        // item was cut by flesh.
        if (size < 4) {
            ViewSetValueUtil.setVisibility(holder.getTextView(R.id.tv_more), View.GONE);
        } else {
            ViewSetValueUtil.setVisibility(holder.getTextView(R.id.tv_more), View.VISIBLE);
        }
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.mRecycleView);
        // A span count of 1 lays the results out as a single vertical column.
        GridLayoutManager manager = new GridLayoutManager(mContext, 1);
        // A new nested adapter is built on every bind and reads the same mData list that flesh
        // fills.
        HorizontalAdapter adapter = new HorizontalAdapter(mContext, mData);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        ViewSetValueUtil.setVisibility(holder.getTextView(R.id.tv_nodata), View.GONE);
    }

    @Override
    public int getItemCount() {
        // The whole section is one row. Its individual results live in the nested RecyclerView,
        // not in this adapter.
        return 1;
    }

    /**
     * Handles taps on a result title. It does nothing if the clicked view's id is not tv_title, if
     * no item was given, or if the activity is not a MySearchActivity.
     */
    class MyListener implements View.OnClickListener {
        private Fsx03011ResponseBean.Lists.Info_list item;

        public MyListener(Fsx03011ResponseBean.Lists.Info_list item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_title:
                    if (this.item != null && mContext instanceof MySearchActivity) {
                        GspFsx11005RequestBean bean = new GspFsx11005RequestBean();
                        // Prefers matter_id and falls back to detailId only when matter_id is
                        // null. For example, matter_id null with detailId "42" sends "42".
                        bean.setId(item.getMatter_id() == null ? item.getDetailId() : item.getMatter_id());
                        ((MySearchActivity) mContext).getNewsDetail(bean);
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Binds each of the up to three results into its title text view.
     */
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
            return R.layout.search_layout_1_itme_1;
        }

        @Override
        protected void bindData(BaseRecyclerHolder holder, final int position, final Fsx03011ResponseBean.Lists.Info_list item) {
            TextView view = holder.getTextView(R.id.tv_title);
            if (item != null) {
                view.setOnClickListener(new MyListener(item));
                // A non-empty short name is shown with the keyword-chip background. Otherwise
                // info_name is shown and the background is left as it was.
                if (StringUtil.isNotEmpty(item.getShort_matter_name(), true)) {
                    ViewSetValueUtil.setText(view, item.getShort_matter_name());
                    view.setBackground(context.getDrawable(R.drawable.shape_search_history_keyword));
                } else {
                    view.setText(item.getInfo_name());
                }
            } else {
                // A null item gets no click listener. Its background is cleared so a recycled view
                // does not keep the chip look.
                view.setBackground(null);
            }
        }
    }

}

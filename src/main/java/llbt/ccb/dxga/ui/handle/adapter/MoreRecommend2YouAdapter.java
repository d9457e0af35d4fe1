/*
 * Shows a single vlayout row that holds a nested RecyclerView, laid out as a four-column grid of
 * MoreGridAdapter cells. Each bind builds a new grid adapter over the current list. It forwards
 * the grid's item taps and button (child) taps to the listeners set through setItemOnClickListener
 * and setChildAddOnClickListener. setData swaps the list and rebinds, which replaces the inner
 * adapter.
 */
package llbt.ccb.dxga.ui.handle.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx11002ResponseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import llbt.ccb.dxga.R;

public class MoreRecommend2YouAdapter extends DelegateAdapter.Adapter {

    /**
     * This is the number of columns per grid row. For example, 10 items fill three rows of 4, 4
     * and 2.
     */
    private final int SPANCOUNT = 4;
    private Context context;
    private LayoutHelper helper;
    private List<GspFsx11002ResponseBean.ListBean> list;
    private AddOnClickListener addOnClickListener;
    private ItemOnClickListener itemOnClickListener;

    public MoreRecommend2YouAdapter(Context context, LayoutHelper helper, List<GspFsx11002ResponseBean.ListBean> list) {
        this.context = context;
        this.helper = helper;
        this.list = list;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        return new HorizontalListViewHolder(LayoutInflater.from(context).inflate(R.layout.more_recommend_you, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        HorizontalListViewHolder horizontalListViewHolder = (HorizontalListViewHolder) viewHolder;
        bindHorizontalList(horizontalListViewHolder);
    }

    /**
     * A new layout manager and a new grid adapter are created on every bind. Inner scroll position
     * and adapter state therefore start fresh after each setData.
     */
    private void bindHorizontalList(HorizontalListViewHolder holder) {

        /**
         * 网格布局摆放我的事项条目
         */
        GridLayoutManager layoutManage = new GridLayoutManager(context, SPANCOUNT);
        holder.rc_main.setLayoutManager(layoutManage);

        MoreGridAdapter moreMyServerItemListViewAdapter = new MoreGridAdapter(context, list);
        moreMyServerItemListViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both listener fields are read at tap time, so they may be set after binding. The
                // position is the index within the list.
                if (itemOnClickListener!=null)itemOnClickListener.onItemClick(adapter,view,position);
            }
        });
        moreMyServerItemListViewAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (addOnClickListener!=null)addOnClickListener.onItemChildClick(adapter,view,position);
            }
        });
        holder.rc_main.setAdapter(moreMyServerItemListViewAdapter);

    }


    /**
     * The row count is never changed here, so the grid row is present even when the list is empty.
     */
    private int mCount = 1;

    @Override
    public int getItemCount() {
        return mCount;
    }

    private static class HorizontalListViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerView rc_main;

        public HorizontalListViewHolder(View itemView) {
            super(itemView);
            rc_main = itemView.findViewById(R.id.rc_main);
        }
    }

    /**
     * The new list reaches the grid only through the rebind that notifyDataSetChanged triggers.
     */
    public void setData(List<GspFsx11002ResponseBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * This is called when a cell's button is tapped. MoreGridAdapter only makes the button
     * tappable for status "0" items.
     */
    public interface AddOnClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public void setChildAddOnClickListener(AddOnClickListener addOnClickListener) {
        this.addOnClickListener = addOnClickListener;
    }



    public interface ItemOnClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public void setItemOnClickListener(ItemOnClickListener itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }
}

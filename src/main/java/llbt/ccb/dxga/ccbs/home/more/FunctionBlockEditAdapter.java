/*
 * Binds chosen function items with the shared tile look and reports each item removed by its minus
 * mark to an optional OnItemRemoveListener. Reordering and removal come from
 * BaseFunctionBlockEditAdapter.
 */
package llbt.ccb.dxga.ccbs.home.more;

import android.content.Context;

import java.util.List;

import llbt.ccb.dxga.bean.FunctionItem;

/**
 * 已选的“我的服务”：右上角“−”移出列表并回调 OnItemRemoveListener，可拖动排序（DefaultItemCallback）。
 */
public class FunctionBlockEditAdapter extends BaseFunctionBlockEditAdapter<FunctionItem> {

    private OnItemRemoveListener onItemRemoveListener;

    public FunctionBlockEditAdapter(Context context, List<FunctionItem> data) {
        super(context, data);
    }

    public void setOnItemRemoveListener(OnItemRemoveListener onItemRemoveListener) {
        this.onItemRemoveListener = onItemRemoveListener;
    }

    @Override
    protected void bindItem(FunctionAdapter.TileHolder holder, FunctionItem item) {
        holder.bind(context, item);
    }

    @Override
    protected void onItemRemoved(FunctionItem item, int position) {
        // The position is dropped. The listener gets only the item, after it has already left the
        // list.
        if (onItemRemoveListener != null) {
            onItemRemoveListener.remove(item);
        }
    }

    public interface OnItemRemoveListener {
        void remove(FunctionItem item);
    }
}

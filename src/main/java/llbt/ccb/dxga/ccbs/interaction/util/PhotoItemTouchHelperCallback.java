/*
 * An ItemTouchHelper callback for photos that allows dragging in all four directions and no
 * swiping. Long-press drag works only after setSort(true), and each move is passed to the
 * adapter's onItemMove with the source and target adapter positions.
 */
package llbt.ccb.dxga.ccbs.interaction.util;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import llbt.ccb.dxga.ui.service.adapter.ItemTouchHelperAdapter;

@Deprecated
public class PhotoItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private ItemTouchHelperAdapter mAdapter;
    /**
     * False by default, so long-press drag stays off until setSort(true).
     */
    private boolean sort;

    public PhotoItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT|ItemTouchHelper.RIGHT;
        // Zero means no swipe direction is allowed, so onSwiped is not reached.
        final int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    /**设置是否可长按排序**/
    public void setSort(boolean sort){
        this.sort=sort;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return sort;
    }


    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move took place, so dragging goes on from the
        // target position.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }


}

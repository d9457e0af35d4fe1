/*
 * Lets a RecyclerView reorder items by dragging in any of the four directions, with swiping
 * switched off, and passes each move to an adapter that implements ItemTouchHelperAdapter.
 * Long-press drag is disabled, so a drag only begins when the owning code starts one on the
 * ItemTouchHelper.
 */
package llbt.ccb.dxga.ccbs.interaction.util;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import llbt.ccb.dxga.ui.service.adapter.ItemTouchHelperAdapter;

public class SnapShotPhotoItemTouchHelperCallback extends ItemTouchHelper.Callback{
    public SnapShotPhotoItemTouchHelperCallback() {
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        //不支持滑动删除
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        //上下左右均可拖动
        int swipeFlags = 0;//不启动滑动
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // An adapter without the interface gets no callback. True is still returned, so the helper
        // treats every move as done.
        if (recyclerView.getAdapter() instanceof ItemTouchHelperAdapter) {
            ((ItemTouchHelperAdapter) recyclerView.getAdapter()).onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
}

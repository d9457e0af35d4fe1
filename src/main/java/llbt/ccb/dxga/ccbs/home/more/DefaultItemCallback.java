/*
 * Lets items be dragged in all four directions and passes each drag step to an ItemMoveListener as
 * a pair of adapter positions. Swiping is off.
 */
package llbt.ccb.dxga.ccbs.home.more;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 长按拖动交换已选功能的位置，不支持滑动删除
 */
public class DefaultItemCallback extends ItemTouchHelper.Callback {

    /**
     * 拖动时交换数据的一方，FunctionBlockEditAdapter 即是
     */
    public interface ItemMoveListener {
        void onItemMove(int from, int to);
    }

    private final ItemMoveListener adapter;

    public DefaultItemCallback(ItemMoveListener adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // Zero swipe flags mean onSwiped is never reached, which is why it is empty.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        adapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move took place, even when the listener ignored
        // invalid positions.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}

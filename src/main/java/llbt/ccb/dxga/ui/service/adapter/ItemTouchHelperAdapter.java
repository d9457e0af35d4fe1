/*
 * Callback for moving one list item from one position to another.
 */
package llbt.ccb.dxga.ui.service.adapter;

public interface ItemTouchHelperAdapter {
    //数据交换
    void onItemMove(int fromPosition, int toPosition);
}

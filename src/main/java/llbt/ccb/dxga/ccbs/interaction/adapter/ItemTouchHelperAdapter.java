/*
 * Declares one callback for moving a list item from one position to another.
 */
package llbt.ccb.dxga.ccbs.interaction.adapter;

public interface ItemTouchHelperAdapter {

    void onItemMove(int fromPosition, int toPosition);
}

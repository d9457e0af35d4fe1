/*
 * Spaces grid cells so every gap between columns is equal. The left and right offsets come from
 * the item's column, and each row after the first gets a top gap.
 */
package llbt.ccb.dxga.ccbs.home.more;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的间距：每列左右平分 space，除第一行外上方留 space
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int space;

    public SpaceItemDecoration(int spanCount, int space) {
        this.spanCount = spanCount;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            // Falls back to the layout position when the adapter position is unknown; with
            // neither, no offsets are set.
            position = parent.getChildLayoutPosition(view);
        }
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;
        outRect.left = column * space / spanCount;
        // e.g. spanCount 4, space 20: left/right are 0/15, 5/10, 10/5 and 15/0, so neighbors add
        // up to 20 and every cell loses 15 in total.
        outRect.right = space - (column + 1) * space / spanCount;
        if (position >= spanCount) {
            outRect.top = space;
        }
    }
}

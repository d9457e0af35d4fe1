/*
 * Loading variant of PlaneDrawable that scales a square below the bounds with the pull percent and
 * cycles frame bitmaps over time; draw uses the rectF that setPercent last computed.
 */
package llbt.ccb.dxga.ccbs.apply.widget;

import android.content.Context;
import android.graphics.Canvas;

public class PlaneLoadDrawable extends PlaneDrawable {



    public PlaneLoadDrawable(Context context, PullRefreshLayout refreshLayout) {
        super(context,refreshLayout);
    }

    @Override
    public void setPercent(float percent) {
        mPercent = percent;
        int centerX = getBounds().centerX();
        int top = getBounds().bottom;

        // Example: centerX 100, drawableMinddleWidth 20 and percent 0.5 give left 90, right 110
        // and height 20, so the box stays square.
        rectF.left = centerX - drawableMinddleWidth * mPercent ;
        rectF.right = centerX + drawableMinddleWidth * mPercent ;
        rectF.top = top ;
        rectF.bottom = top + drawableMinddleWidth * 2 * mPercent;
    }



    @Override
    public void draw(Canvas canvas) {
        // Each frame lasts 50 ms across 11 frames: at 1234 ms, 1234/50 is 24, and 24 % 11 gives
        // index 2, so bitmaps needs at least 11 entries.
        int index = (int) (System.currentTimeMillis() / 50 % 11);
        int sc = canvas.save();
        // The mOffset shift comes after save and is undone by restoreToCount, so later drawing on
        // this canvas is not moved.
        canvas.translate(0, mOffset);
        canvas.drawBitmap(bitmaps.get(index), null, rectF, null);
        canvas.restoreToCount(sc);
    }


}

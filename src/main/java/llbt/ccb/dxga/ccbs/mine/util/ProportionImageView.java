/*
 * An ImageView that takes the width offered by its parent and sets its own height to keep the
 * drawable's aspect ratio.
 */
package llbt.ccb.dxga.ccbs.mine.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 按图片宽高比例决定高度的 ImageView（宽度铺满）。
 */
public class ProportionImageView extends ImageView {

    public ProportionImageView(Context context) {
        super(context);
    }

    public ProportionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no drawable, or no intrinsic width, the ratio is undefined, so normal ImageView
        // measuring is used and division by zero is avoided.
        if (getDrawable() == null || getDrawable().getIntrinsicWidth() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer math, multiplying first: a width of 1080 and a 400 by 300 drawable give 1080 *
        // 300 / 400 = 810. The height spec is ignored.
        int height = width * getDrawable().getIntrinsicHeight() / getDrawable().getIntrinsicWidth();
        setMeasuredDimension(width, height);
    }
}

/*
 * RelativeLayout that makes itself square, with its height set to its width. onMeasure takes the
 * size allowed by the parent's specs, then measures the children with both dimensions forced
 * EXACTLY to that width. A 300-pixel-wide slot gives a 300×300 view, whatever height was offered.
 */
package llbt.ccb.dxga.ccbs.home.more;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout(Context context, AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
                getMeasuredWidth(), MeasureSpec.EXACTLY);
        // Reusing the width spec for the height is what makes the view square. The height from the
        // first step is overwritten by super.onMeasure.
        int childHeightMeasureSpec = childWidthMeasureSpec;
        super.onMeasure(childWidthMeasureSpec, childHeightMeasureSpec);
    }
}

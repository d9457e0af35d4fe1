/*
 * A FrameLayout with no behaviour of its own; the two-argument constructor lets it be inflated
 * from XML.
 */
package llbt.ccb.dxga.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 悬浮窗里放远端画面的小窗
 */
public class SmallPpreview extends FrameLayout {

    public SmallPpreview(Context context) {
        super(context);
    }

    public SmallPpreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

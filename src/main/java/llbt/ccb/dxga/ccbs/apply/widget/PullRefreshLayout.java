/*
 * A LinearLayout with just the code and XML constructors; it adds no behaviour, and PlaneDrawable
 * only keeps a reference to it.
 */
package llbt.ccb.dxga.ccbs.apply.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 下拉刷新布局，刷新动画由 PlaneDrawable 绘制
 */
public class PullRefreshLayout extends LinearLayout {

    public PullRefreshLayout(Context context) {
        super(context);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

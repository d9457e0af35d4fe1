/*
 * Forwards each scroll change of the ScrollView, with new and old offsets, to one optional
 * Callbacks listener.
 */
package llbt.ccb.dxga.ccbs.home.more;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动位置变化的 ScrollView（用于吸顶的 Tab）
 */
public class CustomScrollView extends ScrollView {

    /**
     * Only one listener is held; setCallbacks replaces it and null stops forwarding.
     */
    private Callbacks mCallbacks;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallbacks(Callbacks callbacks) {
        mCallbacks = callbacks;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Super runs first so the view's own handling is done before the listener is told.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mCallbacks != null) {
            mCallbacks.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface Callbacks {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}

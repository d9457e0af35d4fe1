package llbt.ccb.dxga.ccbs.apply.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

public class MyGridView extends GridView {

    private OnTouchInvalidPositionListener onTouchInvalidPositionListener;

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置不滚动
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, because its top two
        // bits hold the mode. With AT_MOST the grid measures every row at full height, so it never
        // scrolls itself inside a scrolling parent.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no listener set, the grid behaves exactly like a plain GridView.
        if (onTouchInvalidPositionListener == null) {
            return super.onTouchEvent(ev);
        }

        if (!isEnabled()) {
            // A disabled view that is clickable still consumes the touch
            // events, it just doesn't respond to them.
            return isClickable() || isLongClickable();
        }

        // pointToPosition gives INVALID_POSITION for a point between items or past the last one.
        final int motionPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
        if (ev.getAction() == MotionEvent.ACTION_UP && motionPosition == INVALID_POSITION) {
            // Super still receives the ACTION_UP so the grid can end its touch handling. Only then
            // does the listener's result decide the return value.
            super.onTouchEvent(ev);
            return onTouchInvalidPositionListener.onTouchInvalidPosition(motionPosition);
        }

        return super.onTouchEvent(ev);
    }

    /**
     * Listener used to get notifications of invalid position events.
     */
    public static interface OnTouchInvalidPositionListener {
        /**
         * Called when a touch event has occurred outside of
         * valid position.
         *
         * @return return true if the event is consumed, else false
         */
        boolean onTouchInvalidPosition(int motionEvent);
    }

    /**
     * Passing null restores the default touch handling.
     */
    public void setOnTouchInvalidPositionListener(OnTouchInvalidPositionListener listener) {
        onTouchInvalidPositionListener = listener;
    }

}

/*
 * A floating action button that can be dragged within its parent and that draws its content
 * description as centred text over the icon. Each touch event goes first to a Dragger, which keeps
 * the last finger point and starts a drag once movement passes the touch slop. Only events the
 * Dragger does not consume reach the normal click handling. moveWithin clamps each new position so
 * the view stays inside the parent.
 */
package com.symetor.fintech.app.commons.ga.widget.button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 可拖动的悬浮按钮：拖动时跟随手指，松手后不算点击；布局给的 contentDescription 作为按钮上的字画在图标上
 */
public class DragFloatActionButton extends FloatingActionButton {
    private final Dragger dragger = new Dragger();

    public DragFloatActionButton(Context context) {
        super(context);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence word = getContentDescription();
        if (word == null || word.length() == 0) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(llbt.ccb.dxga.R.color.text_black));
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        // A baseline y of (height - ascent - descent) / 2 centres the text vertically, because
        // ascent is negative. For example, height 100, ascent -14 and descent 4 give 55.
        canvas.drawText(word.toString(), getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the Dragger consumes a move or the final up, super never sees that event, so no
        // click fires at the end of a drag.
        return dragger.onTouch(this, event) || super.onTouchEvent(event);
    }

    /**
     * 在父控件范围内平移 view
     */
    public static void moveWithin(View view, float dx, float dy) {
        View parent = (View) view.getParent();
        float x = view.getX() + dx;
        float y = view.getY() + dy;
        if (parent != null) {
            // Clamps x to the range [0, parentWidth - viewWidth]; for example, with parent 1080
            // and view 160, x 1000 becomes 920. If the view is wider than the parent, the max with
            // 0 wins and x becomes 0.
            x = Math.max(0, Math.min(x, parent.getWidth() - view.getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - view.getHeight()));
        }
        view.setX(x);
        view.setY(y);
    }

    /**
     * 拖动手势：拖动时 view 跟随手指（不出父控件），松手后不算点击
     */
    public static class Dragger {
        private float downX;
        private float downY;
        private boolean dragging;

        /**
         * 事件用于拖动时返回 true，否则交给控件自己处理
         */
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Deltas are measured from the last applied point, because downX and downY are
                    // reset after every move.
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    // A drag starts only after the finger has moved farther than the system touch
                    // slop, so small jitter during a tap still counts as a click.
                    if (!dragging && Math.hypot(dx, dy) > ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
                        dragging = true;
                    }
                    if (dragging) {
                        moveWithin(view, dx, dy);
                        downX = event.getRawX();
                        downY = event.getRawY();
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (dragging) {
                        // Clears the pressed state left from the down event and consumes the up,
                        // so it is not taken as a click.
                        view.setPressed(false);
                        return true;
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    }
}

/*
 * Circular image that can draw a stroked ring over the picture, and that hands every touch to a
 * Dragger first. The border paint starts fully transparent, so no ring appears until
 * setBorderColor gets a colour with nonzero alpha.
 */
package com.symetor.fintech.app.commons.base.widget.imagview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.symetor.fintech.app.commons.ga.widget.button.DragFloatActionButton;

import llbt.ccb.dxga.utils.CircleImageView;

/**
 * 可拖动的圆形图片按钮，可加边框颜色
 */
public class DragCircleImageView extends CircleImageView {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DragFloatActionButton.Dragger dragger = new DragFloatActionButton.Dragger();

    public DragCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        borderPaint.setColor(0);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (borderPaint.getAlpha() != 0) {
            // The stroke is centred on the circle's path, so half its width is taken off to keep
            // it inside the view. For example, a 100×80 view at density 2 has a 4 px stroke,
            // giving a radius of 40 − 2 = 38.
            float radius = Math.min(getWidth(), getHeight()) / 2f - borderPaint.getStrokeWidth() / 2;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the dragger reports the event as handled, the image's own touch handling is
        // skipped.
        return dragger.onTouch(this, event) || super.onTouchEvent(event);
    }
}

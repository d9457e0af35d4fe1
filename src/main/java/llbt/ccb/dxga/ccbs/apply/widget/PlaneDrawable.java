/*
 * Abstract base for the pull-to-refresh Drawable. The constructor pre-renders FRAMES gray dot
 * bitmaps, each a square twice drawableMinddleWidth wide, with the dot one eleventh of a turn
 * further round a circle. It keeps them in bitmaps for subclasses to draw together with mPercent,
 * mOffset and rectF. setAlpha and setColorFilter ignore their input, and getOpacity always reports
 * TRANSLUCENT.
 */
package llbt.ccb.dxga.ccbs.apply.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新的动画 Drawable。mPercent 为下拉进度，mOffset 为纵向偏移，bitmaps 为 11 帧转圈的动画帧。
 */
public abstract class PlaneDrawable extends Drawable {

    private static final int FRAMES = 11;

    protected float mPercent;
    protected float mOffset;
    protected RectF rectF = new RectF();
    protected float drawableMinddleWidth;
    protected List<Bitmap> bitmaps = new ArrayList<>();
    protected PullRefreshLayout mRefreshLayout;

    public PlaneDrawable(Context context, PullRefreshLayout refreshLayout) {
        mRefreshLayout = refreshLayout;
        float density = context.getResources().getDisplayMetrics().density;
        // 20dp in pixels: at density 2 this is 40px, giving 80px bitmaps.
        drawableMinddleWidth = 20 * density;
        int size = (int) (drawableMinddleWidth * 2);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.GRAY);
        // 每帧一个点在圆周上前进 1/11 圈
        for (int i = 0; i < FRAMES; i++) {
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Angle of frame i in radians: frame 0 sits at 0, and frame 3 at 6π/11, about 1.71.
            double angle = 2 * Math.PI * i / FRAMES;
            // Circle radius is a third of the side and the dot radius a tenth: with size 80, r is
            // about 26.7 and the dot 8, so the dot's far edge reaches 40 + 26.7 + 8 = 74.7 and
            // stays inside the bitmap.
            float r = size / 3f;
            canvas.drawCircle((float) (size / 2f + r * Math.cos(angle)), (float) (size / 2f + r * Math.sin(angle)), size / 10f, paint);
            bitmaps.add(bitmap);
        }
    }

    public void setPercent(float percent) {
        // Only stores the value; it does not call invalidateSelf, so a redraw has to be requested
        // elsewhere.
        mPercent = percent;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

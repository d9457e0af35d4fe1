// Stand-in for android-gif-drawable (pl.droidsonroids.gif.GifDrawable), written from this project's callers.
package pl.droidsonroids.gif;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/** 不用原库的本地解码：只画所包图片的静态一帧，不播放动画。 */
public class GifDrawable extends Drawable implements Animatable {
    private final Drawable frame;
    private int loopCount;

    GifDrawable(Drawable frame) {
        this.frame = frame;
    }

    /**
     * Only stored here, since nothing animates; the library applies the count to playback.
     */
    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    @Override
    public boolean isRunning() {
        // Stays false even after start(), whereas the library's drawable reports true while it
        // plays.
        return false;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void draw(Canvas canvas) {
        frame.draw(canvas);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        frame.setBounds(bounds);
    }

    @Override
    public int getIntrinsicWidth() {
        return frame.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return frame.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        frame.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        frame.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return frame.getOpacity();
    }
}

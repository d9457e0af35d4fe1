/*
 * Slider puzzle view: a PuzzleView draws the background and the puzzle block, and a SeekBar below
 * moves the block sideways. Progress from 0 to MAX maps linearly to a block x in background
 * pixels. Each user move records a trace point, and on release the listener gets that x and a copy
 * of the trace. Callers feed images with setUp, then call ok or fail once the result is checked;
 * fail resets the bar and enables it again.
 */
package com.symetor.fintech.app.commons.ga.ui.verification.code.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.symetor.fintech.app.commons.ga.ui.verification.code.model.TraceTouchEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 滑块拼图验证：上方为背景图和滑块，下方拖动条；松手后回调滑块在原图中的横坐标和拖动轨迹
 */
public class DragVerificationView extends LinearLayout {
    /**
     * Seek bar resolution; a larger value gives finer steps of x.
     */
    private static final int MAX = 1000;

    private final PuzzleView puzzleView;
    private final SeekBar seekBar;
    private Bitmap backBitmap;
    private Bitmap blockBitmap;
    private float blockY;
    private DragListenner dragListenner;
    /**
     * Trace of the current drag, cleared at each touch start. x is in background pixels, y is
     * always 0 and time is in ms since the drag began.
     */
    private final List<TraceTouchEvent> traces = new ArrayList<>();
    private long startTime;

    public DragVerificationView(Context context) {
        this(context, null);
    }

    public DragVerificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        puzzleView = new PuzzleView(context);
        addView(puzzleView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        seekBar = new SeekBar(context);
        seekBar.setMax(MAX);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                traces.clear();
                // uptimeMillis is monotonic, so trace times stay non-negative even if the wall
                // clock changes.
                startTime = SystemClock.uptimeMillis();
            }

            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user moves are traced. setProgress(0) from setUp or fail still redraws but
                // adds no point.
                if (fromUser) {
                    traces.add(new TraceTouchEvent((int) blockX(), 0, SystemClock.uptimeMillis() - startTime));
                }
                puzzleView.invalidate();
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // Without a listener and both images, the release is ignored and the bar stays
                // enabled.
                if (dragListenner != null && backBitmap != null && blockBitmap != null) {
                    // 等待校验结果，期间不能再拖动
                    seekBar.setEnabled(false);
                    // A copy is passed so that clearing the list at the next drag does not empty
                    // the list the listener holds.
                    dragListenner.onDrag(blockX(), new ArrayList<>(traces));
                }
            }
        });
    }

    /**
     * @param y 滑块在原图中的纵坐标
     */
    public void setUp(Bitmap back, Bitmap block, float y) {
        backBitmap = back;
        blockBitmap = block;
        blockY = y;
        seekBar.setProgress(0);
        puzzleView.invalidate();
    }

    /**
     * canMove goes straight to setEnabled, so true allows dragging.
     */
    public void setSBUnMove(boolean canMove) {
        seekBar.setEnabled(canMove);
    }

    public void ok() {
        seekBar.setEnabled(false);
    }

    public void fail() {
        seekBar.setProgress(0);
        seekBar.setEnabled(true);
    }

    public void setDragListenner(DragListenner dragListenner) {
        this.dragListenner = dragListenner;
    }

    /**
     * 滑块在原图中的横坐标
     */
    private double blockX() {
        if (backBitmap == null || blockBitmap == null) {
            return 0;
        }
        // Example: a background 300 px wide, a block 60 px wide and progress 500 give 500/1000 ×
        // 240 = 120. The max(0, …) keeps x at 0 when the block is wider than the background.
        return (double) seekBar.getProgress() / MAX * Math.max(0, backBitmap.getWidth() - blockBitmap.getWidth());
    }

    public interface DragListenner {
        void onDrag(double xpos, List<TraceTouchEvent> mtrace);
    }

    private class PuzzleView extends View {
        private final Rect src = new Rect();
        private final RectF dst = new RectF();

        PuzzleView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (backBitmap == null || getWidth() == 0 || getHeight() == 0) {
                return;
            }
            // Fit-inside scaling keeps the aspect ratio. For example, a 700×300 view and a 300×150
            // background give scale min(2.33, 2) = 2 and left (700 − 600)/2 = 50, so the image is
            // centred across and aligned to the top.
            float scale = Math.min((float) getWidth() / backBitmap.getWidth(), (float) getHeight() / backBitmap.getHeight());
            float left = (getWidth() - backBitmap.getWidth() * scale) / 2;
            src.set(0, 0, backBitmap.getWidth(), backBitmap.getHeight());
            dst.set(left, 0, left + backBitmap.getWidth() * scale, backBitmap.getHeight() * scale);
            canvas.drawBitmap(backBitmap, src, dst, null);
            // The block is skipped when it is the same object as the background.
            if (blockBitmap != null && blockBitmap != backBitmap) {
                // The block uses the same scale and offset, so x 120 is drawn at 50 + 240 = 290.
                float x = left + (float) blockX() * scale;
                float y = blockY * scale;
                src.set(0, 0, blockBitmap.getWidth(), blockBitmap.getHeight());
                dst.set(x, y, x + blockBitmap.getWidth() * scale, y + blockBitmap.getHeight() * scale);
                canvas.drawBitmap(blockBitmap, src, dst, null);
            }
        }
    }
}

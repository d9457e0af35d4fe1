/*
 * Draws a row of steps, one per title, splitting the width evenly. Each step is a dot above its
 * title, joined to the previous dot by a line. Steps up to and including currentStep use the done
 * color and later ones use gray. setTitles and setCurrentStep only store the value and redraw.
 */
package llbt.ccb.dxga.ccbs.mine.activity.authrize.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横向步骤指示器：每步一个圆点和标题，当前步及之前的步骤高亮，圆点之间用线连接。
 */
public class StepView extends View {

    private static final int COLOR_DONE = Color.parseColor("#1E88E5");
    private static final int COLOR_TODO = Color.parseColor("#CCCCCC");

    private String[] titles = new String[0];
    private int currentStep;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * density);
    }

    public void setTitles(String[] titles) {
        // Null becomes an empty array, which onDraw treats as nothing to draw.
        this.titles = titles == null ? new String[0] : titles;
        invalidate();
    }

    public void setCurrentStep(int currentStep) {
        // Not range-checked: a negative value leaves every step gray, and a value past the last
        // step colors them all.
        this.currentStep = currentStep;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (48 * density);
        // Width follows the parent's spec; the height asks for 48 dp but yields to a smaller or
        // exact limit through resolveSize.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = titles.length;
        if (count == 0) {
            return;
        }
        float itemWidth = (float) getWidth() / count;
        float radius = 6 * density;
        float cy = 14 * density;
        for (int i = 0; i < count; i++) {
            float cx = itemWidth * i + itemWidth / 2;
            // One paint serves the line, dot and title of step i, so this color also sets the line
            // from step i-1.
            paint.setColor(i <= currentStep ? COLOR_DONE : COLOR_TODO);
            if (i > 0) {
                paint.setStrokeWidth(2 * density);
                // e.g. width 300 with 3 titles gives itemWidth 100 and centers 50, 150, 250; step
                // 1's line runs from 50 + radius to 150 - radius, between the dots.
                canvas.drawLine(cx - itemWidth + radius, cy, cx - radius, cy, paint);
            }
            canvas.drawCircle(cx, cy, radius, paint);
            // The title baseline sits 16 dp below the bottom of the dot.
            canvas.drawText(titles[i], cx, cy + radius + 16 * density, paint);
        }
    }
}

/*
 * Arranges children left to right and wraps onto a new row when the next child would not fit the
 * width inside the padding. onMeasure measures every child, counting its margins, and splits the
 * children into rows. It stores each row's views in mLineViews and the row's height in
 * mLineHeight. onLayout only reads those two lists, so it relies on a measure pass having run
 * first. The generateLayoutParams overrides make every child carry MarginLayoutParams, which both
 * passes cast to.
 */
package llbt.ccb.dxga.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

    /**
     * Entry i in mLineViews and entry i in mLineHeight describe the same row.
     */
    private List<List<View>> mLineViews = new ArrayList<List<View>>();
    private List<Integer> mLineHeight = new ArrayList<Integer>();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // sizeWidth is the room for children, without padding; sizeHeight is the given height.
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        // height starts from the vertical padding, and each finished row's height is added to it.
        int width = 0 - getPaddingLeft() - getPaddingRight();
        int height = getPaddingTop() + getPaddingBottom();

        // Both lists are emptied so that rows from an earlier measure pass are not laid out again.
        mLineViews.clear();
        mLineHeight.clear();

        // 如果是wrap_content，设置为我们计算的值
        // 否则：直接设置为parent指定的大小
        {
            // 记录当前行的宽度，换行时重置
            int lineWidth = 0;

            // 记录行高
            int lineHeight = 0;

            // viewgroup中子view的个数
            int childCount = getChildCount();

            List<View> tempViewList = new ArrayList<View>();
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                // 测量子View的宽和高
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                // 得到LayoutParams
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

                // 子view占据的宽度
                int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;

                // 子view占据的高度
                int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

                // Worked example: with sizeWidth 300 and children that occupy 120, 120 and 100,
                // the first two give a lineWidth of 240. The third gives 340, which is over 300,
                // so [a, b] becomes a row and the third child starts a new row with a lineWidth of
                // 100. If the very first child is wider than 300, an empty row of height 0 is
                // recorded before it.
                int tempWidth = lineWidth + childWidth;
                if (tempWidth > sizeWidth) {// 换行
                    // Any wrap makes the measured width at least sizeWidth.
                    width = Math.max(lineWidth, sizeWidth);
                    height += lineHeight;

                    // 记录行高
                    mLineHeight.add(lineHeight);
                    // 记录当前行的Views
                    mLineViews.add(tempViewList);
                    // 重置
                    lineWidth = childWidth;
                    lineHeight = childHeight;

                    tempViewList = new ArrayList<View>();
                    tempViewList.add(child);
                } else {// 记录
                    lineWidth = tempWidth;

                    // 取较大行高
                    lineHeight = Math.max(lineHeight, childHeight);
                    tempViewList.add(child);
                }

                // 如果是最后一个，将当前行记录下来
                if (i == childCount - 1) {
                    width = Math.max(lineWidth, width);
                    height += lineHeight;

                    mLineHeight.add(lineHeight);
                    mLineViews.add(tempViewList);
                }
            }
        }

        // Both modes must be EXACTLY. If only one dimension is exact, the computed values are kept
        // for both.
        if (modeWidth == MeasureSpec.EXACTLY && modeHeight == MeasureSpec.EXACTLY) {
            // When the parent fixes both dimensions, they are used as given.
            width = MeasureSpec.getSize(widthMeasureSpec);
            height = sizeHeight;
        }

        setMeasuredDimension(width, height);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // The cursor starts inside the padding and resets to the left padding at each new row.
        int top = getPaddingTop();
        int left = getPaddingLeft();

        int lineNum = mLineViews.size();
        for (int i = 0; i < lineNum; i++) {
            int lineHeight = mLineHeight.get(i);

            List<View> tempViews = mLineViews.get(i);
            int tempViewsSize = tempViews.size();

            for (int j = 0; j < tempViewsSize; j++) {
                View view = tempViews.get(j);
                MarginLayoutParams tempLp = (MarginLayoutParams) view.getLayoutParams();
                // Each child is offset by its own left and top margins. The cursor then moves past
                // the child's full width including both margins, which matches the width measured
                // for that child.
                int leftLayout = tempLp.leftMargin + left;
                int topLayout = tempLp.topMargin + top;
                view.layout(leftLayout, topLayout, leftLayout + view.getMeasuredWidth(), topLayout + view.getMeasuredHeight());
                left += view.getMeasuredWidth() + tempLp.leftMargin + tempLp.rightMargin;
            }
            // The next row starts below this row's tallest child, margins included.
            top += lineHeight;
            left = getPaddingLeft();
        }

    }

    /**
     * Children inflated from XML get MarginLayoutParams, so the casts in onMeasure and onLayout
     * succeed.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {

        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added in code without params get wrap-content MarginLayoutParams with zero
        // margins.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}

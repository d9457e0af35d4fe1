/*
 * Turns a list of AutoData into clickable text tags, one per item, and can either replace or keep
 * the existing tags. A click reports the tag's index among the children.
 */
package llbt.ccb.dxga.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import llbt.ccb.dxga.ccbs.home.search.AutoData;

/**
 * 搜索结果的标签流：每个结果一个可点的文字标签，排满一行自动换行
 */
public class AutoLayoutView extends WarpLinearLayout {

    public interface FlowLayoutListener {
        void onItemClick(View view, int position);
    }

    private FlowLayoutListener flowLayoutListener;

    public AutoLayoutView(Context context) {
        super(context);
    }

    public AutoLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param append false 时先清掉原有标签
     */
    public void addData(List<AutoData> list, boolean append) {
        if (!append) {
            removeAllViews();
        }
        // 8 dp of horizontal and 4 dp of vertical padding per tag.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < list.size(); i++) {
            // The position comes from the child count before adding, so appended tags continue the
            // numbering: with 3 tags present, two new ones get 3 and 4.
            final int position = getChildCount();
            TextView tv = new TextView(getContext());
            tv.setText(list.get(i).getInfo_Name());
            tv.setPadding(pad, pad / 2, pad, pad / 2);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it can be set after the tags exist.
                    if (flowLayoutListener != null) {
                        flowLayoutListener.onItemClick(v, position);
                    }
                }
            });
            addView(tv);
        }
    }

    public void setOnFlowLayoutListener(FlowLayoutListener listener) {
        this.flowLayoutListener = listener;
    }
}

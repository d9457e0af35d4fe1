/*
 * Null-tolerant setters: a null view is skipped, and null text is shown as an empty string.
 */
package llbt.ccb.dxga.utils.check;

import android.view.View;
import android.widget.TextView;

/**
 * 判空后再给控件赋值：控件为空时什么也不做，文字为空时显示空串
 */
public class SetUtil {

    public static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text == null ? "" : text);
        }
    }

    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}

package com.symetor.fintech.app.commons.ga.utils.check;

import android.view.View;
import android.widget.TextView;

/**
 * 判空后再给控件赋值
 */
public class ViewSetValueUtil {

    /**
     * text 为 null 时显示空串
     */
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

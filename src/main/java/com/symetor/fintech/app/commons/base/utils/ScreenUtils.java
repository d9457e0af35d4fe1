/*
 * Converts dp to px with the display density, and exposes the display metrics.
 */
package com.symetor.fintech.app.commons.base.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸工具
 */
public class ScreenUtils {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncation rounds positive values: 11 dp at density 1.5 is 16.5 + 0.5,
        // giving 17.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}

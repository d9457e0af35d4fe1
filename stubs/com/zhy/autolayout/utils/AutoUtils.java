// Stand-in for AutoLayout by hongyang (com.zhy.autolayout.utils.AutoUtils), written from this project's callers.
package com.zhy.autolayout.utils;

import android.content.res.Resources;

public class AutoUtils {
    /** 设计稿宽度（像素），与屏幕宽度成比例换算。 */
    private static final int DESIGN_WIDTH = 750;

    public static int getPercentWidthSize(int val) {
        return (int) ((long) val * Resources.getSystem().getDisplayMetrics().widthPixels / DESIGN_WIDTH);
    }
}

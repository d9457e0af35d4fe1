// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout.util.SmartUtil), written from this project's callers.
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class SmartUtil {
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}

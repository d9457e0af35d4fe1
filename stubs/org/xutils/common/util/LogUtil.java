// Stand-in for xUtils3 (org.xutils:xutils 3.x): debug log, written only when x.Ext.setDebug(true).
package org.xutils.common.util;

import android.util.Log;

import org.xutils.x;

public class LogUtil {
    private LogUtil() {
    }

    public static void d(String content) {
        if (x.isDebug()) {
            Log.d("xUtils", content);
        }
    }
}

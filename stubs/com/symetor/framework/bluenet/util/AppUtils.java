// Stand-in for the maker's framework module (com.symetor.framework): app information helpers.
package com.symetor.framework.bluenet.util;

import android.content.Context;

public class AppUtils {
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}

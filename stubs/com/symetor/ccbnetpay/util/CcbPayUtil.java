// Stand-in for the app maker's payment SDK (com.symetor.ccbnetpay, private): holds the context.
package com.symetor.ccbnetpay.util;

import android.content.Context;

public class CcbPayUtil {
    private static final CcbPayUtil INSTANCE = new CcbPayUtil();
    private Context context;

    private CcbPayUtil() {
    }

    public static CcbPayUtil getInstance() {
        return INSTANCE;
    }

    public void setmContext(Context context) {
        this.context = context;
    }
}

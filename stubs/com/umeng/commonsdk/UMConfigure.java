// Stand-in for Umeng common SDK (com.umeng.commonsdk): no analytics server here, so set-up does nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void setLogEnabled(boolean enabled) {
    }
}

// Stand-in for iFlytek crash collector (com.iflytek.crashcollect): collects nothing.
package com.iflytek.crashcollect;

import android.content.Context;

public class CrashCollector {
    public static void init(Context context, String appId) {
    }

    public static void setDebugable(boolean debug) {
    }

    public static void setWorkDir(String dir) {
    }
}

/*
 * Wraps android.util.Log so that each level method checks the shared static isDebug flag before
 * writing. The one-argument forms use the fixed tag "LogUtils". Messages pass through
 * String.valueOf, so a null message logs as the text "null" instead of throwing.
 */
package com.symetor.fintech.app.commons.ga.utils;

import android.util.Log;

/**
 * 日志工具：isDebug 为 false 时不输出
 */
public class LogUtils {
    /**
     * This flag is read on every call, so setting it to false at any point silences all later
     * output from this class.
     */
    public static boolean isDebug = true;
    private static final String TAG = "LogUtils";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void v(String tag, String msg) {
        if (isDebug) {
            Log.v(tag, String.valueOf(msg));
        }
    }
}

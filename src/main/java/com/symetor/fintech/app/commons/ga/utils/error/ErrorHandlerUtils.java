/*
 * Keeps a weak reference to the most recently registered Activity. On the first registration only,
 * it chains a default uncaught-exception handler. That handler logs the throwable with the
 * Activity's class name, then passes it to the handler that was in place before.
 */
package com.symetor.fintech.app.commons.ga.utils.error;

import android.app.Activity;
import android.util.Log;

import java.lang.ref.WeakReference;

/**
 * 全局异常登记：每个页面创建时登记自己，未捕获的异常先记下发生在哪个页面，再交给原来的处理器
 */
public class ErrorHandlerUtils {

    private static final String TAG = "ErrorHandlerUtils";
    /**
     * The reference is weak so a finished Activity is not kept alive; once the Activity is
     * collected, the log shows "?" instead of a class name.
     */
    private static WeakReference<Activity> sCurrent = new WeakReference<>(null);
    private static boolean sInstalled;

    public static synchronized void register(Activity activity) {
        sCurrent = new WeakReference<>(activity);
        if (sInstalled) {
            return;
        }
        sInstalled = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            Activity current = sCurrent.get();
            Log.e(TAG, "uncaught in " + (current == null ? "?" : current.getClass().getName()), throwable);
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }
}

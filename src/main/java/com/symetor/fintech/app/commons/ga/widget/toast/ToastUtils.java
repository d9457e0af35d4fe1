/*
 * Shows short or long toasts through the application context rather than the calling screen's
 * context. A null context or a null message is skipped without showing anything.
 */
package com.symetor.fintech.app.commons.ga.widget.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * 吐司工具：duration 0 短，1 长
 */
public class ToastUtils {

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String msg, int duration) {
        if (context == null || msg == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, duration).show();
    }

    public static void show(Context context, int msgRes, int duration) {
        if (context == null) {
            return;
        }
        // Resolves the string resource first, then goes through the String overload and its null
        // check.
        show(context, context.getString(msgRes), duration);
    }
}

/*
 * Shows short or long toasts through the application instance, so callers need no activity
 * context.
 */
package llbt.ccb.dxga.video.utils;

import android.widget.Toast;

import llbt.ccb.dxga.base.MyApplication;

/**
 * 用应用上下文弹 Toast，不依赖当前页面
 */
public class ToastUtil {

    public static void makeToastShort(String msg) {
        Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void makeToastLong(String msg) {
        Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_LONG).show();
    }
}

/*
 * Singleton holding a page context and a flag that decide how a failed request is handled.
 * setContext records the page and clears the flag, so setDebuggableDialog must come after it.
 * switchingDialog then either asks through an AlertDialog or calls ok immediately.
 * isNetworkConnected checks the active network and does not use that stored state.
 */
package com.symetor.fintech.app.commons.base.utils.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 公共弹窗：网络状态，请求失败后的处理弹窗
 */
public class CommonBaseTools {
    private static CommonBaseTools instance;
    private Context context;
    private boolean debuggableDialog;

    public static synchronized CommonBaseTools getInstance() {
        if (instance == null) {
            instance = new CommonBaseTools();
        }
        return instance;
    }

    public boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // False when the connectivity service is unavailable or when no active network is
        // connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 记录弹窗所在的页面
     */
    public void setContext(Context context) {
        this.context = context;
        // Clearing the flag means each newly recorded page starts without the prompt until the
        // flag is set again.
        this.debuggableDialog = false;
    }

    /**
     * true：打开页面时无网络，请求失败时先弹框询问
     */
    public void setDebuggableDialog(boolean debuggableDialog) {
        this.debuggableDialog = debuggableDialog;
    }

    /**
     * 请求失败后的处理：无网络时弹框（确定 ok，取消 on），否则直接 ok
     */
    public void switchingDialog(final OnListener listener) {
        // The dialog appears only when the flag is set and the stored context is an Activity that
        // is not finishing. Otherwise, including a null or non-Activity context, ok runs directly.
        if (debuggableDialog && context instanceof Activity && !((Activity) context).isFinishing()) {
            new AlertDialog.Builder(context)
                    .setMessage("网络错误")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            listener.ok();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            listener.on();
                        }
                    })
                    .show();
        } else {
            listener.ok();
        }
    }

    /**
     * ok continues the failure handling; on is the cancel path.
     */
    public interface OnListener {
        void ok();

        void on();
    }
}

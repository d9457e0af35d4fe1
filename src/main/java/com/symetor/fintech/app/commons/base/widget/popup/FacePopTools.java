/*
 * Decides whether the confirmation dialog is needed by reading the stored "isProtocol" value
 * through FacePopPreferencesUtils. When that value is empty, the dialog is shown and the caller's
 * OnListener runs on the button pressed. Otherwise the dialog is skipped and the listener is
 * called at once. One instance is created lazily by getInstance and shared.
 */
package com.symetor.fintech.app.commons.base.widget.popup;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class FacePopTools {
    private boolean isDebuggable = false;
    private Context context;
    private boolean isCheckeds = true;
    private static FacePopTools faceTools;

    /**
     * Builds the instance on the first call and returns it after that; the null test is repeated
     * inside the lock.
     */
    public static FacePopTools getInstance() {
        if (faceTools == null) {
            synchronized (FacePopTools.class) {
                if (faceTools == null) {
                    faceTools = new FacePopTools();
                }
            }
        }
        return faceTools;
    }

    //隐私权限弹框中间带可多选框
    public void switchingDialog(final Context context, String title, String message, final OnListener onListener) {
        String isProtocol = (String) FacePopPreferencesUtils.getParam(context, "isProtocol", "");
        final FacePopDialog myDialog = new FacePopDialog(context);
        Log.i("TAG", "dismiss==" + isProtocol);
        // Any non-empty stored "isProtocol" skips the dialog and reports ok at once.
        if (TextUtils.isEmpty(isProtocol) || isProtocol == null || isProtocol.equals("")) {
            myDialog.setTitle(title);
            myDialog.setMessage(message, "");
            myDialog.setYesOnclickListener("确定", new FacePopDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    // ok runs before dismiss. FacePopDialog has already saved the checkbox state
                    // before this listener is called.
                    onListener.ok();
                    myDialog.dismiss();
                }
            });
            myDialog.setNoOnclickListener("取消", new FacePopDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    onListener.on();
                    myDialog.dismiss();
                    // Cancelling sets the stored "isChecked" flag to false after the listener
                    // runs, replacing whatever the checkbox wrote.
                    FacePopPreferencesUtils.setParam(context, "isChecked", false);
                }
            });
            myDialog.show();
        }else {
            onListener.ok();

        }
    }

    //message依次为标题、内容、取消按钮文字、确定按钮文字
    public void switchingStringDialog(final Context context, final OnListener onListener, String... message) {
        String isProtocol = (String) FacePopPreferencesUtils.getParam(context, "isProtocol", "");
        boolean isChecked = (boolean) FacePopPreferencesUtils.getParam(context, "isChecked", true);
        Log.i("TAG", "dismiss==" + isProtocol);
        if (TextUtils.isEmpty(isProtocol) || isProtocol == null || isProtocol.equals("")) {
            final FacePopDialog myDialog = new FacePopDialog(context);
            myDialog.setTitle(message[0]);
            myDialog.setMessage(message[1], "");
            myDialog.setYesOnclickListener(message[3], new FacePopDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    onListener.ok();
                    myDialog.dismiss();
                }
            });
            myDialog.setNoOnclickListener(message[2], new FacePopDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    onListener.on();
                    myDialog.dismiss();
                }
            });
            myDialog.show();
        } else {
            // Unlike switchingDialog, this skip path calls both ok and then on.
            onListener.ok();
            onListener.on();
            Log.i("TAG", "dismiss");
        }
    }

    /**
     * ok answers the yes button and on answers the no button.
     */
    public interface OnListener {
        void ok();

        void on();
    }
}

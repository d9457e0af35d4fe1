/*
 * Keeps one static horizontal progress dialog. show replaces any dialog already open, setProgress
 * updates the current one, and cancel dismisses it and drops the reference. Each method checks for
 * null, so calls with no dialog open are ignored.
 */
package llbt.ccb.dxga.utils.update;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 下载安装包时的横向进度框，同一时间只有一个
 */
public class HProgressDialogUtils {

    /**
     * Shared by every caller, and holds the dialog, along with the context it was built with,
     * until cancel().
     */
    private static ProgressDialog sHorizontalProgressDialog;

    public static void showHorizontalProgressDialog(Context context, String msg, boolean isShowSize) {
        // Dismisses any earlier dialog first, so two never stack.
        cancel();
        sHorizontalProgressDialog = new ProgressDialog(context);
        sHorizontalProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        sHorizontalProgressDialog.setCanceledOnTouchOutside(false);
        // Neither the back key nor a touch outside closes it; cancel() is the way to remove it.
        sHorizontalProgressDialog.setCancelable(false);
        sHorizontalProgressDialog.setMax(100);
        if (msg != null) {
            sHorizontalProgressDialog.setMessage(msg);
        }
        if (!isShowSize) {
            // A null number format hides the "current/max" text and leaves only the percentage.
            sHorizontalProgressDialog.setProgressNumberFormat(null);
        }
        sHorizontalProgressDialog.show();
    }

    /**
     * @param progress 百分比 0-100
     */
    public static void setProgress(long progress) {
        if (sHorizontalProgressDialog != null) {
            // The value is cast to int, and the max was set to 100 in show.
            sHorizontalProgressDialog.setProgress((int) progress);
        }
    }

    public static void cancel() {
        if (sHorizontalProgressDialog != null) {
            sHorizontalProgressDialog.dismiss();
            sHorizontalProgressDialog = null;
        }
    }
}

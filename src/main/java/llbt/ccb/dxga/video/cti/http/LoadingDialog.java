/*
 * Keeps one shared progress dialog, which CtiHttpMessenger dismisses when requests fail or return
 * unusable data. getInstance creates the holder lazily with a plain null check. Each show call
 * builds a new Dialog and overwrites progressDialog, so an earlier dialog that was not dismissed
 * can no longer be reached through this class.
 */
package llbt.ccb.dxga.video.cti.http;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import llbt.ccb.dxga.R;

public class LoadingDialog {
    private static LoadingDialog loadingDialog;
    private Dialog progressDialog;

    public static LoadingDialog getInstance() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
        }
        return loadingDialog;
    }

    /**
     * 默认的文字显示的
     */
    public void showLoadingDialog(Context context) {
        progressDialog = new Dialog(context, R.style.progress_dialog);
        progressDialog.setContentView(R.layout.gacomm_load_dialog);
        // Touching outside does not close this default variant.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("加载中");
        progressDialog.show();
    }


    /**
     * 自定义文字，并可显示时长提示
     */
    public void showLoadingDialog(Context context, String msgcontent, String times) {
        progressDialog = new Dialog(context, R.style.progress_dialog);
        progressDialog.setContentView(R.layout.gacomm_load_dialog_times);
        // Unlike the default variant, a touch outside cancels this one.
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
        TextView hint = (TextView) progressDialog.findViewById(R.id.id_tv_time);
        // With times "30" the hint reads 该验证约30秒，请勿退出; empty or null times clears the hint.
        if(TextUtils.isEmpty(times)){
            hint.setText("");
        }else{
            hint.setText("该验证约" + times + "秒，请勿退出");
        }
        msg.setText(msgcontent);
        progressDialog.show();
    }


    /**
     * Does nothing before the first show; after that it always targets the most recently built
     * dialog.
     */
    public void dissMissLoadingDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}

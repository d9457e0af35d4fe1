/*
 * Shows a modal loading dialog through a lazily created shared instance that holds only the most
 * recent dialog. Each show call builds a new Dialog and overwrites that field, so
 * dissMissLoadingDialog closes only the last one shown.
 */
package llbt.ccb.dxga.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import llbt.ccb.dxga.R;

public class LoadingDialog {
    private Dialog progressDialog;
    private static LoadingDialog loadingDialog =null;

    public static LoadingDialog getInstance() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
        }
        return loadingDialog;
    }

    public void showLoadingDialog(Context context) {
        // Fixed loading text; outside taps do not close this variant.
        progressDialog = new Dialog(context, R.style.progress_dialog1);
        progressDialog.setContentView(R.layout.gacomm_load_dialog);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("加载中");
        progressDialog.show();
    }

    /**
     * times is shown inside a hint, so "30" yields a hint saying the check takes about 30 seconds
     * and not to exit. Null or empty times leaves the hint blank. Outside taps close this variant.
     */
    public void showLoadingDialog(Context context,String msgcontent,String times) {
        progressDialog = new Dialog(context, R.style.progress_dialog);
        progressDialog.setContentView(R.layout.gacomm_load_dialog_times);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
        TextView hint = (TextView) progressDialog.findViewById(R.id.id_tv_time);
        if(TextUtils.isEmpty(times)){
            hint.setText("");
        }else{
            hint.setText("该验证约"+times+"秒，请勿退出");
        }
        msg.setText(msgcontent);
        progressDialog.show();
    }
    /**
     * Does nothing if no dialog has been shown yet.
     */
    public void dissMissLoadingDialog(){
        if(progressDialog!=null){
            progressDialog.dismiss();
        }
    }
}

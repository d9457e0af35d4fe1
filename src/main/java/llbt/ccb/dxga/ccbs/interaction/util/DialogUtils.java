/*
 * Manages one loading dialog for each DialogUtils instance. show builds a new dialog that cannot
 * be cancelled, with a transparent background, no dim and fixed text. dismiss closes the dialog
 * created most recently.
 */
package llbt.ccb.dxga.ccbs.interaction.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import llbt.ccb.dxga.R;

/**
 * Dialog方法
 */
public class DialogUtils {

    private Dialog progressDialog;//加载中的弹窗

    public void showLoadingDialog(Context context) {
        // Each call replaces the stored reference, so a dialog from an earlier call that is still
        // showing can no longer be dismissed through this object.
        progressDialog = new Dialog(context);
        progressDialog.setContentView(R.layout.dialog);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        progressDialog.getWindow().setDimAmount(0f);
        TextView tv = progressDialog.findViewById(R.id.id_tv_loadingmsg);
        tv.setText("卖力加载中");
        progressDialog.show();

    }

    public void dissMissLoadingDialog() {
        // Calling this before any show does nothing, because the reference is still null.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

    }


}

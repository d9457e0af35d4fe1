/*
 * Shows a dialog saying the account has signed in elsewhere. Its one button clears the two global
 * login flags, finishes every activity AppManager tracks and opens the login screen.
 */
package llbt.ccb.dxga.third.jpushdemo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.symetor.fintech.app.commons.base.utils.stack.AppManager;

import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.ui.user.LoginActivity;

/**
 * 账号在其他设备登录时弹出的提示：确认后清除登录状态，回到登录页重新登录
 */
public class RemoteLoginDialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cancelable is false and there is no negative button, so back cannot dismiss the dialog;
        // the re-login button is the only way out.
        new AlertDialog.Builder(this)
                .setTitle("下线通知")
                .setMessage("您的账号已在其他设备登录，请重新登录")
                .setCancelable(false)
                .setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MyApplication.isRemoteLogin = false;
                        MyApplication.isLogin = false;
                        // All tracked activities are finished before login starts, so login
                        // becomes the remaining screen. The finish call below ends this activity
                        // either way.
                        AppManager.getAppManager().finishAllActivity();
                        startActivity(new Intent(RemoteLoginDialogActivity.this, LoginActivity.class));
                        finish();
                    }
                })
                .show();
    }
}

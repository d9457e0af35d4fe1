/*
 * Settings screen that shows the app's cache size, lets the user clear that cache, and logs the
 * user out. onCreate loads the signed-in user from DataCenter, loads the SQLCipher native
 * libraries and then calls init, which binds the two rows, shows the current cache size and reads
 * the stored face-login flag. A tap on either row opens a confirm dialog carrying tag 0 or 1, and
 * onDialogButtonClick uses that tag to run either the cache clear or loginOut. Logout posts the
 * saved token and, only when the call succeeds, empties the token, resets the global login flag,
 * closes the tracked activities and opens the login screen.
 */
package llbt.ccb.dxga.ccbs.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.symetor.fintech.app.commons.ga.utils.AppManager;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.AlertDialogCustom;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;
import com.google.gson.JsonObject;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.ccbs.login.LoginActivity;
import llbt.ccb.dxga.ccbs.login.bean.UserInfo;
import llbt.ccb.dxga.utils.CleanMessageUtil;

import net.sqlcipher.database.SQLiteDatabase;

import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The activity is both the row click listener and the dialog callback, so the tags it passes into
 * AlertDialogCustom must match the cases in onDialogButtonClick.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, AlertDialogCustom.OnDialogButtonClickListener {

    private UserInfo bean;
    /**
     * 缓存大小
     */
    TextView tv_right05;
    /**
     * Row that starts cache clearing through the dialog with tag 0.
     */
    private RelativeLayout layout05;
    /**
     * Row that starts logout through the dialog with tag 1.
     */
    private RelativeLayout layout06;
    /**
     * Starts as "0" and is replaced in init by the value stored under the isFaceLoginOpen key.
     */
    private String isFaceLoginOpen = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setTitle(getString(R.string.setting));

        bean = DataCenter.getInstance().getBean();
        // Loads the native SQLCipher libraries before anything reached from this screen opens an
        // encrypted database.
        SQLiteDatabase.loadLibs(this);

        init();
    }

    private void init() {

        tv_right05 = (TextView) findViewById(R.id.tv_right05);

        layout05 = (RelativeLayout) findViewById(R.id.layout05);
        layout05.setOnClickListener(this);

        layout06 = (RelativeLayout) findViewById(R.id.layout06);
        layout06.setOnClickListener(this);

        // Starts empty, so if measuring the cache throws, the label is set to an empty string
        // rather than keeping its layout text.
        String cacheSize = "";
        try {
            cacheSize = CleanMessageUtil.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_right05.setText(cacheSize);

        // The same string "isFaceLoginOpen" serves as both arguments to the preference read.
        isFaceLoginOpen = (String) ObjectSaveToSP.getObjectFromShare(getBaseContext(), "isFaceLoginOpen", "isFaceLoginOpen");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.layout05:
                // The 0 passed here comes back as the tag in onDialogButtonClick and selects the
                // cache-clear branch.
                new AlertDialogCustom(this, getString(R.string.clear_cache), getString(R.string.clear_cache_confirm), true, 0, this).show();
                break;
            case R.id.layout06:
                // Tag 1 selects the logout branch in onDialogButtonClick.
                new AlertDialogCustom(this, getString(R.string.login_out), getString(R.string.login_out_confirm), true, 1, this).show();
                break;
            default:
                break;
        }
    }


    @Override
    public void onDialogButtonClick(int tag, boolean isPositive) {

        // A negative answer returns early, so neither dialog changes anything when dismissed that
        // way.
        if (!isPositive) {
            return;
        }
        switch (tag) {
            case 0:
                // The size is measured again right after clearing so the label shows the new
                // total; if measuring throws, the label keeps the old value.
                CleanMessageUtil.clearAllCache(this);
                try {
                    String cacheSize = CleanMessageUtil.getTotalCacheSize(this);
                    tv_right05.setText(cacheSize);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                loginOut();
                break;
        }
    }

    /**
     * Reads the token saved under Login_Token and posts it as the JSON body {"Token": token} to
     * DataCenter.URL_RANK through xUtils. Local state changes only in onSuccess; on onError the
     * token, login flag and open activities stay as they were, so the user is still signed in.
     */
    private void loginOut() {
        String Login_Token = (String) ObjectSaveToSP.getObjectFromShare(getBaseContext(), "Login_Token", "Login_Token");

        RequestParams params = new RequestParams(DataCenter.URL_RANK);
        //添加请求头
        params.addHeader("Content_Type", "application/json");
        params.addHeader("C-App-Id", "APP_ID_PLACEHOLDER");
        //添加请求体
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("Token", Login_Token);

        params.setAsJsonContent(true);
        params.setBodyContent(jsonObject.toString());

        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.getInstance().dissMissLoadingDialog();

                ToastUtils.show(getBaseContext(), "退出登录", Toast.LENGTH_SHORT);
                // 清空保存的token
                ObjectSaveToSP.setObjectToShare(getBaseContext(), "", "Login_Token", "Login_Token");
                MyApplication.isLogin = false;
                // Keeps the HTTP helper's login flag in step with MyApplication.isLogin.
                XHttpMangerUtil.setLogin(MyApplication.isLogin);
                // Finishes the activities tracked by AppManager before the login screen starts, so
                // Back does not return to signed-in screens.
                AppManager.getAppManager().finishAllActivity();
                startActivity(LoginActivity.class);
                // Removes the JPush alias, with sequence number 1, so pushes sent to that alias no
                // longer target this device.
                JPushInterface.deleteAlias(SettingActivity.this, 1);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
                ToastUtils.show(getBaseContext(), "网络错误:" + ex.getMessage(), Toast.LENGTH_SHORT);
                LogUtils.e(ex.getMessage());

                // HttpException carries the server status code, message and response body, which
                // are logged; any other throwable gets only a generic log line after the toast.
                if (ex instanceof HttpException) { // 网络错误
                    HttpException httpEx = (HttpException) ex;
                    int responseCode = httpEx.getCode();
                    String responseMsg = httpEx.getMessage();
                    String errorResult = httpEx.getResult();
                    LogUtils.e("responseCode:" + responseCode + ":responseMsg:" + responseMsg + ":errorResult:" + errorResult);
                } else { // 其他错误
                    LogUtils.e("其他错误.");
                }
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

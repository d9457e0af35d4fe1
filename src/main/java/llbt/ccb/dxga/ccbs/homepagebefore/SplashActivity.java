/*
 * Runs the startup screen, which first asks the update service whether a newer build exists and
 * then routes the user onward. A higher server version brings up a dialog with the change log.
 * That dialog opens a download page, or on close or back it exits the app for a mandatory update
 * and continues startup for an optional one. Without an update, startup resumes after two seconds:
 * a first launch opens the guide, a missing token opens the main screen, and a stored token
 * triggers a user-info request whose success restores the login and whose failure opens the login
 * screen.
 */
package llbt.ccb.dxga.ccbs.homepagebefore;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.symetor.fintech.app.commons.ga.utils.AppManager;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import llbt.ccb.dxga.MainActivity;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.base.constant.ConstantsAccount;
import llbt.ccb.dxga.base.entity.RequestBody;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.ccbs.login.bean.UserInfo;
import llbt.ccb.dxga.utils.CommonUtils;
import llbt.ccb.dxga.utils.update.OkGoUpdateHttpUtil;
import llbt.ccb.dxga.utils.update.UpdataDialog;
import llbt.ccb.dxga.ui.bean.UpdateBean;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity {

    private String mToken;
    private String flag = "";
    private String userName = "";
    private UpdataDialog updataDialog;
    /**
     * Set while parsing the update response and read by the back-key listener, so that the back
     * key exits the app only when the update is mandatory.
     */
    private boolean isConstraint;
    boolean isShowDownloadProgress = true;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getBackgroundLayout().setBackGround(false);
        //透明状态栏
        setTranslucentStatusBar(this);
        //设置状态栏文字颜色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                flag = bundle.getString("flag");
                userName = bundle.getString("userName");
            }
        }
        // The dialog is built once, with the ids of its close and update buttons; showDialog later
        // fills it and wires those buttons.
        updataDialog =new UpdataDialog(this,R.layout.app_update_dialog,new int[]{R.id.update_close,R.id.update_btn});
        updataDialog.setOnKeyListener(keyListener);

        // The update check starts at once, and every later navigation begins from its callbacks or
        // from the update dialog.
        diyUpdate();
    }
    /**
     * 判断第一次运行
     */
    private void firstRun() {
        // The marker defaults to true when absent, so a fresh install sees the guide once; commit
        // writes the false value synchronously before the guide opens.
        SharedPreferences sp = getSharedPreferences("FirstRun", MODE_PRIVATE);
        if (Boolean.valueOf(sp.getBoolean("First", true))) {
            //如果是第一次运行则修改“First”值为“false”
            sp.edit().putBoolean("First", false).commit();
            startActivity(new Intent(getApplicationContext(), GuideActivity.class));
            finish();
        } else {
            // Reads the token saved by an earlier login; an empty or absent token goes straight to
            // the main screen with no session.
            String token = (String) ObjectSaveToSP.getObjectFromShare(getBaseContext(), "Login_Token", "Login_Token");
            if (TextUtils.isEmpty(token)) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
            } else {
                requestUserInfo();
            }
        }
    }
    private void check() {
        // Acts only when storage write access is not yet granted, showing a toast first when the
        // system says a rationale is due, then requesting it with request code 1.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ToastUtils.show(SplashActivity.this, "请开通相关权限，否则无法正常使用本应用！", Toast.LENGTH_SHORT);
            }
            //进行权限请求
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        }
    }

    private void requestUserInfo() {
        // Loads the SQLCipher native libraries before any encrypted database is used later in the
        // session.
        SQLiteDatabase.loadLibs(this);
        String name = (String) ObjectSaveToSP.getObjectFromShare(getBaseContext(), "User_name", "User_name");
        // Without a stored user name, the main screen opens even if a token exists.
        if (!TextUtils.isEmpty(name)){
            mToken = (String) ObjectSaveToSP.getObjectFromShare(getBaseContext(), "Login_Token", "Login_Token");
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("loginNo", name);
            RequestBody requestBody = RequestBody.getRequestBody(paramsMap);
            // The stored user type picks the endpoint: type 10 sends the saved token, type 20
            // sends an empty one.
            int userType = (Integer) ObjectSaveToSP.getObjectFromShare(getBaseContext(), "user_type", "user_type");
            if (userType == 10) {
                // Passing this activity as the callback makes the reply arrive in onHttpSuccess or
                // onHttpFailure below.
                XHttpMangerUtil.sendPost(getBaseContext(), JSON.toJSONString(requestBody), mToken, ConstantsAccount.URL_UC10003, LoginActivity.class, 0, this);
            } else if (userType == 20) {
                XHttpMangerUtil.sendPost(getBaseContext(), JSON.toJSONString(requestBody), "", ConstantsAccount.URL_UC20003, LoginActivity.class, 0, this);
            }
        }else{
            startActivity(MainActivity.class);
        }
    }

    @Override
    public void onHttpSuccess(int requestCode, String result) {
        LogUtils.e(result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            // The reply must hold a "userInfo" JSON string; it is parsed into UserInfo and kept in
            // the DataCenter singleton for other screens.
            UserInfo userInfo = JSON.parseObject(jsonObject.getString("userInfo"), UserInfo.class);
            DataCenter.getInstance().setBean(userInfo);
            //将信息存入本地
            ObjectSaveToSP.setObjectToShare(getBaseContext(), mToken, "Login_Token", "Login_Token");
            ObjectSaveToSP.setObjectToShare(getBaseContext(), userInfo.getUser_Id(), "User_Id", "User_Id");
            MyApplication.isLogin = true;
            XHttpMangerUtil.setLogin(true);
            startActivity(new Intent(getBaseContext(), MainActivity.class));
            finish();
        } catch (JSONException e) {
            // A reply that is not valid JSON or lacks "userInfo" opens the main screen without
            // restoring the login.
            startActivity(MainActivity.class);
            e.printStackTrace();
            LogUtils.e(e.getMessage());
        }
    }


    @Override
    public void onHttpFailure(int requestCode, String error) {
        // Any request failure sends the user to the login screen and closes the splash.
        super.onHttpFailure(requestCode, error);
        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
        finish();
    }
    /**
     * app更新
     */
    private  void diyUpdate(){
        // Downloads target the external storage root, which is why check() asks for write
        // permission when an update is found.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        new UpdateAppManager
                .Builder()
                //当前Activity
                .setActivity(this)
                .setHttpManager(new OkGoUpdateHttpUtil())
                //更新地址
                .setUpdateUrl(DataCenter.URL_FSX05003)
                .setPost(true)
                .setTargetPath(path)
                .build()
                .checkNewApp(new UpdateCallback() {
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        UpdateAppBean updateAppBean = new UpdateAppBean();

                        // Starts as "no update, not mandatory", so a reply with an empty or
                        // missing list leaves the bean unchanged and no update dialog appears.
                        updateAppBean
                                //（必须）是否更新Yes,No
                                .setUpdate("No")
                                .setConstraint(false)
                        ;
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(json);
                        // Only the first entry of "list" is used for version, log, mandatory flag
                        // and download address.
                        List<UpdateBean>updateBeans = JSON.parseArray(jsonObject.getString("list"),UpdateBean.class);

                        if (updateBeans != null && updateBeans.size() > 0) {
                            int version = 0;
                            try {
                                // A non-numeric server version leaves version at 0, which never
                                // counts as newer; for example, "12" against a local "10" gives 12
                                // > 10 and so "Yes", while "abc" gives "No".
                                version = Integer.parseInt(updateBeans.get(0).getAPP_VERSION());
                            } catch (Exception e) {

                            }
                            String versionCode = CommonUtils.getVersionCode(SplashActivity.this);
                            int currentVersion = Integer.parseInt(versionCode);
                             if (version > currentVersion){
                                 check();
                             }
                            updateAppBean.setUpdate(version > currentVersion ? "Yes" : "No");

                            updateAppBean.setUpdateLog(updateBeans.get(0).getUPDATE_CONTENT());

                            String MUST_UPDATE_FLAG = updateBeans.get(0).getMUST_UPDATE_FLAG();
                            // "00" marks an optional update and any other value, null included, a
                            // mandatory one; for example, "01" gives true. The result goes both
                            // into the field for the back key and into the bean for the dialog
                            // title.
                            isConstraint = !"00".equals(MUST_UPDATE_FLAG);
                            updateAppBean.setConstraint(!"00".equals(MUST_UPDATE_FLAG));
                            updateAppBean.setApkFileUrl(updateBeans.get(0).getURL());
                        }
                        return updateAppBean;
                    }

                    @Override
                    public void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        // Uses the custom layout dialog rather than the library's own update
                        // screen.
                        showDialog(updateApp, updateAppManager);
                    }
                    @Override
                    public void noNewApp(String error) {
                        // The two-second delay keeps the splash visible before firstRun picks the
                        // next screen.
                        Handler handler = new Handler();

                        Runnable runnable = new Runnable() {
                            public void run() {
                                //execute the task
                                firstRun();
                            }
                        };
                        handler.postDelayed(runnable, 2000);

                    }
                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onAfter() {


                    }
                })
        ;
    }
    private void showDiyDialog(UpdateAppBean updateApp, final UpdateAppManager updateAppManager){
        String targetSize = updateApp.getTargetSize();
        final String updateLog = updateApp.getUpdateLog();
        String msg = "";

        if (!TextUtils.isEmpty(targetSize)) {
            msg = "新版本大小：" + targetSize + "\n\n";
        }

        if (!TextUtils.isEmpty(updateLog)) {
            msg += updateLog;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(updateApp.isConstraint() ? "检测到新版本,必须升级后才能正常使用，是否升级？" : "检测到新版本，是否升级？")
                .setMessage(msg)
                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Uri uri = Uri.parse(DataCenter.on("https://web.portal.example/dist/index.html#/downloadApp"));
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        dialog.dismiss();

                    }
                })
        ;
        if (updateApp.isConstraint()) {
            builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AppManager.getAppManager().AppExit(SplashActivity.this);
                }
            });
        } else {
            builder.setNegativeButton("暂不升级", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    firstRun();
                }
            });

        }
        builder.setCancelable(false);
        builder.create();
        builder.show();
    }
    private void showDialog(UpdateAppBean updateApp,final UpdateAppManager manager){
        updataDialog.show();
        TextView apkDesc = updataDialog.findViewById(R.id.apk_desc);
        TextView updeteTitle = updataDialog.findViewById(R.id.update_title);
        // The title wording follows the mandatory flag of this particular bean.
        updeteTitle.setText(updateApp.isConstraint()  ? "发现新版本,必须升级后才能正常使用" : "发现新版本");
        apkDesc.setText(updateApp.getUpdateLog());

        updataDialog.setOnCenterItemClickListener(new UpdataDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(UpdataDialog dialog, View view) {
                // The update button opens the download page in a browser. Close exits the whole
                // app when the update is mandatory and continues startup when it is optional. The
                // dialog is dismissed after either button.
                switch (view.getId()) {
                    case R.id.update_btn:
                        Uri uri = Uri.parse(DataCenter.on("https://web.portal.example/dist/index.html#/downloadApp"));
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        break;
                    case R.id.update_close:
                        if (updateApp.isConstraint()) {
                            AppManager.getAppManager().AppExit(SplashActivity.this);
                        } else {
                            firstRun();

                        }
                        break;
                }
                updataDialog.dismiss();
            }
        });

    }
    /**
     * Acts only on the first back press (repeat count 0): a mandatory update exits, an optional
     * one dismisses the dialog and continues startup. It returns false for back, so normal back
     * handling still runs, and true for every other key, which consumes it.
     */
    DialogInterface.OnKeyListener keyListener=new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

            //这里不能屏蔽返回健
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                if (isConstraint){
                    AppManager.getAppManager().AppExit(SplashActivity.this);
                }else{
                    updataDialog.dismiss();
                    firstRun();
                }
                return false;
            } else {
                return true;
            }
        }
    };
}

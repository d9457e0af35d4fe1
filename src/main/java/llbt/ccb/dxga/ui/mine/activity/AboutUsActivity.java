/*
 * Shows the about screen, whose rows open the user agreement and privacy policy in a web view,
 * show the installed version name, send the user to an app store page and check the server for a
 * newer build. The version check builds an UpdateAppManager that POSTs to the version endpoint and
 * turns the reply into an UpdateAppBean in parseJson. When that bean reports a newer build,
 * hasNewApp calls showDialog with the manager. showDialog reuses the single UpdataDialog made in
 * initView, and its update button starts the download with a progress dialog fed by the download
 * callbacks. For a forced update the close button exits the whole app.
 */
package llbt.ccb.dxga.ui.mine.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.base.utils.AppVersionUtils;
import com.symetor.fintech.app.commons.base.utils.stack.AppManager;
import com.symetor.fintech.app.commons.base.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.ga.http.bean.request.GspFsx05003RequestBean;
import com.symetor.fintech.app.commons.ga.ui.utils.updateapp.HProgressDialogUtils;
import com.symetor.fintech.app.commons.ga.ui.utils.updateapp.OkGoUpdateHttpUtil;
import com.symetor.fintech.app.commons.ga.ui.utils.updateapp.UpdataDialog;
import com.symetor.fintech.app.commons.ga.utils.ScoreUtils;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.service.DownloadService;

import java.io.File;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DXBaseWebViewActivity;
import llbt.ccb.dxga.base.DxBaseActivity;
import llbt.ccb.dxga.bean.http.presenter.UpdatePresenter;
import llbt.ccb.dxga.bean.http.viewinterface.IUpdateView;
import llbt.ccb.dxga.constant.IConstants;
import llbt.ccb.dxga.ui.bean.UpdateBean;
import llbt.ccb.dxga.utils.Utils;

/**
 * 关于我们
 *
 */
public class AboutUsActivity extends DxBaseActivity implements IUpdateView {

    private RelativeLayout check_version;
    private UpdatePresenter presenter;
    private RelativeLayout version_info,go_mark;
    private TextView new_flag, tvHint;
    /**
     * Chooses between downloading with a callback that drives a horizontal progress dialog and
     * toasts errors, and a plain download with no callback from this screen.
     */
    boolean isShowDownloadProgress = true;
    /**
     * Built once in initView with the close and update button ids, then shown again by showDialog
     * for each check that finds a newer build.
     */
    private UpdataDialog updataDialog;
    @Override
    protected int getLayout() {
        return R.layout.activity_about_as_new;
    }

    @Override
    protected void initView() {
        setTitle("关于我们");
        presenter = new UpdatePresenter(this);
        findViewById(R.id.user_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The web view screen reads the page to load from the "url" extra, looked up here
                // by key in the shared URL map; the privacy row below does the same with its own
                // key.
                bundle.putString("url", IConstants.BASE_URL_COM.get("USER_AGREEMENT"));
                startActivity(DXBaseWebViewActivity.class, bundle);
            }
        });
        findViewById(R.id.privacy_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("url", IConstants.BASE_URL_COM.get("PRIVACY_AGREEMENT"));
                startActivity(DXBaseWebViewActivity.class, bundle);
            }
        });
        check_version = (RelativeLayout) findViewById(R.id.check_version);
        check_version.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new update manager and runs a new server check, see diyUpdate.
                diyUpdate();
            }
        });
        new_flag = (TextView) findViewById(R.id.new_flag);
        version_info = (RelativeLayout) findViewById(R.id.version_info);
        go_mark = (RelativeLayout) findViewById(R.id.go_mark);
        version_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the versionName string, not the numeric version code that the update check
                // compares; it is empty if the package lookup fails.
                Utils.getInstance().showDialog(AboutUsActivity.this,"当前版本号：" + getLocalVersionName(AboutUsActivity.this));
            }
        });

        go_mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String brand  = Build.BRAND;

                // The brand is compared case-sensitively, so only an exact "samsung" opens the
                // Samsung store; every other brand goes to the generic app detail launcher with an
                // empty market package name.
                if ("samsung".equals(brand)){//三星
                    ScoreUtils.goToSamsungMarket(AboutUsActivity.this,getPackageName());
                }else {
                    ScoreUtils.launchAppDetail(AboutUsActivity.this, getPackageName(), "");
                }

            }
        });
        // The id array lists the two child views whose clicks showDialog switches on, the close
        // button and the update button.
        updataDialog = new UpdataDialog(this, R.layout.app_update_dialog,
                new int[]{
                        R.id.update_close,
                        R.id.update_btn
                });
    }
    /**
     * Reads the versionName of this app's own package through the application context; if the
     * package manager cannot find it, the stack trace is printed and the empty string is returned.
     */
    public static String getLocalVersionName(Context ctx) {
        String localVersion = "";
        try {
            PackageInfo packageInfo = ctx.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            localVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }


    /**
     * 版本更新弹框
     *
     * @param updateApp        版本实体
     * @param updateAppManager
     */
    private void showDialog(final UpdateAppBean updateApp, final UpdateAppManager updateAppManager) {
        // The dialog is shown first and then filled, so each check writes its title and update log
        // into the same dialog instance, replacing the previous check's text.
        updataDialog.show();
        TextView apkDesc =  updataDialog.findViewById(R.id.apk_desc);
        TextView updateTitle =  updataDialog.findViewById(R.id.update_title);
        // A forced update (constraint true) gets the must-upgrade title; the same flag decides
        // below whether closing exits the app.
        updateTitle.setText( updateApp.isConstraint() ? "发现新版本,必须升级后才能正常使用" : "发现新版本");
        apkDesc.setText(updateApp.getUpdateLog());
        updataDialog.setOnCenterItemClickListener(new UpdataDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(UpdataDialog dialog, View view) {
                switch (view.getId()) {
                    // For a forced update, close exits the whole app through AppManager; for an
                    // optional one nothing happens here and the dismiss after the switch just
                    // hides the dialog.
                    case R.id.update_close:
                        if(updateApp.isConstraint()){
                            AppManager.getAppManager().AppExit(AboutUsActivity.this);
                        }
                        break;
                    case R.id.update_btn:
                        if (isShowDownloadProgress){
                            updateAppManager.download(new DownloadService.DownloadCallback() {
                                @Override
                                public void onStart() {
                                    HProgressDialogUtils.showHorizontalProgressDialog(AboutUsActivity.this, "下载进度", false);
                                }

                                @Override
                                public void onProgress(float progress, long totalSize) {
                                    // Scales the reported progress to a whole percentage, e.g.
                                    // 0.456 gives 45.6, which rounds to 46.
                                    int i = Math.round(progress * 100f);
                                    HProgressDialogUtils.setProgress(i);
                                }

                                @Override
                                public void setMax(long totalSize) {

                                }

                                @Override
                                public boolean onFinish(File file) {
                                    // The progress dialog is cancelled on both finish and error,
                                    // so it does not outlive the download on either outcome.
                                    HProgressDialogUtils.cancel();
                                    return true;
                                }

                                @Override
                                public void onError(String msg) {
                                    // The error text from the download service is toasted before
                                    // the progress dialog closes.
                                    ToastUtils.show(AboutUsActivity.this,msg,Toast.LENGTH_SHORT);
                                    HProgressDialogUtils.cancel();
                                }

                                @Override
                                public boolean onInstallAppAndAppOnForeground(File file) {
                                    return false;
                                }
                            });
                        }else {
                            // Without a callback the download runs with no progress dialog and no
                            // error toast from this screen.
                            updateAppManager.download();
                        }
                        break;
                }
                // Runs after either button, so the dialog is hidden whichever one was pressed,
                // including after the forced-update exit call.
                updataDialog.dismiss();
            }
        });

    }

    /**
     * Builds a new UpdateAppManager on each call, with this activity as host and
     * OkGoUpdateHttpUtil doing the HTTP, then runs checkNewApp at once; the manager is reached
     * afterwards only through the callbacks below.
     */
    private void diyUpdate() {
        // The root of external storage becomes the target folder for the downloaded APK.
        String path = Environment.getExternalStorageDirectory()
                .getAbsolutePath();

        new UpdateAppManager
                .Builder()
                //当前Activity
                .setActivity(this)
                .setHttpManager(new OkGoUpdateHttpUtil(this))
                //更新地址
                .setUpdateUrl("/gsp/fsx05003")
                .setPost(true)
                //下载路径
                .setTargetPath(path)
                .build()
                //检测是否有新版本
                .checkNewApp(new UpdateCallback() {
                    /**
                     * 此方法是用于解析服务端返回的数据
                     * */
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        // Starts as no update and not forced, so a missing or empty "list" returns
                        // a bean that reports no new version.
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        //默认无更新
                        updateAppBean.setUpdate("No");
                        updateAppBean.setConstraint(false);
                        JSONObject jsonObject = JSON.parseObject(json);
                        // The reply holds the version records as a JSON array under "list"; only
                        // the first record is read.
                        String list = jsonObject.getString("list");
                        List<UpdateBean> updateBeans = JSON.parseArray(list, UpdateBean.class);

                        int serviceVersion = 0;
                        if (updateBeans != null && updateBeans.size() > 0) {
                            try {
                                // If APP_VERSION is not a plain integer, the exception is
                                // swallowed and serviceVersion stays 0, so the comparison below
                                // reports no update.
                                serviceVersion = Integer.parseInt(updateBeans.get(0).getAPP_VERSION());
                            } catch (Exception e) {
                            }
                            String localVersion = AppVersionUtils.getVersionCode(AboutUsActivity.this);
                            // Both sides are integer version codes: server "12" against local "10"
                            // gives 12 > 10, so storage permission is checked here and the bean is
                            // marked "Yes" on the next line.
                            if (serviceVersion > Integer.parseInt(localVersion)) {
                                check();
                            }
                            updateAppBean.setUpdate((serviceVersion > Integer.parseInt(localVersion)) ? "Yes" : "No");
                            updateAppBean.setUpdateLog(updateBeans.get(0).getUPDATE_CONTENT());
                            String updateFlag = updateBeans.get(0).getMUST_UPDATE_FLAG();
                            // Only the exact string "00" makes the update optional; any other flag
                            // value, including null, marks it forced.
                            updateAppBean.setConstraint(("00".equals(updateFlag) ? false : true));
                            // The APK download URL comes from the same first record.
                            updateAppBean.setApkFileUrl(updateBeans.get(0).getURL());
                        }
                        return updateAppBean;
                    }

                    @Override
                    public void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {


                        // Hands the parsed bean and the manager to showDialog, which needs the
                        // manager to start the download from its update button.
                        showDialog(updateApp, updateAppManager);

                    }

                    /**
                     * 网络请求之前
                     */
                    @Override
                    public void onBefore() {
                    }

                    /**
                     * 网路请求之后
                     */
                    @Override
                    public void onAfter() {
                    }

                    @Override
                    public void noNewApp(String error) {
                        // Shows the fixed current-version toast; the error text passed in is not
                        // displayed.
                        ToastUtils.show(AboutUsActivity.this,getString(R.string.current_version_tips),Toast.LENGTH_SHORT);
                    }
                });
    }

    private void showDiyDialog(final UpdateAppBean updateApp, final UpdateAppManager updateAppManager) {
        String targetSize = updateApp.getTargetSize();
        String updateLog = updateApp.getUpdateLog();

        String msg = "";

        if (!TextUtils.isEmpty(targetSize)) {
            msg = "新版本大小：" + targetSize + "\n\n";
        }

        if (!TextUtils.isEmpty(updateLog)) {
            msg += updateLog;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(updateApp.isConstraint() ? "检测到新版本,必须升级后才能正常使用，是否升级？" : "检测到新版本，是否升级？");
        builder.setMessage(msg);
        builder.setPositiveButton("升级", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (isShowDownloadProgress){
                    updateAppManager.download(new DownloadService.DownloadCallback() {
                        @Override
                        public void onStart() {
                            HProgressDialogUtils.showHorizontalProgressDialog(AboutUsActivity.this, "下载进度", false);
                        }

                        @Override
                        public void onProgress(float progress, long totalSize) {
                            int i = Math.round(progress * 100f);
                            HProgressDialogUtils.setProgress(i);
                        }

                        @Override
                        public void setMax(long totalSize) {

                        }

                        @Override
                        public boolean onFinish(File file) {
                            HProgressDialogUtils.cancel();
                            return true;
                        }

                        @Override
                        public void onError(String msg) {
                            ToastUtils.show(AboutUsActivity.this,msg,Toast.LENGTH_SHORT);
                            HProgressDialogUtils.cancel();
                        }

                        @Override
                        public boolean onInstallAppAndAppOnForeground(File file) {
                            return false;
                        }
                    });
                }else {
                    updateAppManager.download();
                }
                dialog.dismiss();
            }
        });
        if (updateApp.isConstraint()) {
            builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AppManager.getAppManager().AppExit(AboutUsActivity.this);

                }
            });
        } else {
            builder.setNegativeButton("暂不升级", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        builder.create();
        builder.show();
    }

    private void requestCheckVersion() {
        GspFsx05003RequestBean requestBean = new GspFsx05003RequestBean();
        requestBean.setOPERATION_SYSTEM("00");
        presenter.versionQuery(requestBean);
    }


    /**
     * Asks for write access to external storage only when it is not yet granted; when the system
     * says a rationale should be shown, a toast explains first, and the request uses request code
     * 1.
     */
    private void check() {
        //先判断有没有权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                ToastUtils.show(this,"请开通相关权限，否则无法正常使用本应用！",Toast.LENGTH_SHORT);
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

}

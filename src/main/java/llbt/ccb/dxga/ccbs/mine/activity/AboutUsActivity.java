/*
 * Runs the about screen: a version-check row, a version-info row and a rate-this-app row. On
 * creation it posts a version query to DataCenter.URL_FSX05003 and shows new_flag only if the
 * server's first list entry carries a higher integer version than the local version code. Tapping
 * the check row runs UpdateAppManager against the same URL. parseJson turns that same list entry
 * into an UpdateAppBean, and hasNewApp opens the reusable UpdataDialog. From that dialog the user
 * either starts the download with a progress dialog or, when the update is mandatory, closes and
 * exits the app. Both paths compare versions the same way, so the marker and the update dialog
 * agree for one server reply.
 */
package llbt.ccb.dxga.ccbs.mine.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.symetor.fintech.app.commons.ga.utils.AppManager;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.service.DownloadService;

import java.io.File;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.ccbs.login.LoginActivity;
import llbt.ccb.dxga.utils.CommonUtils;
import llbt.ccb.dxga.utils.ScoreUtils;
import llbt.ccb.dxga.utils.Utils;
import llbt.ccb.dxga.utils.update.HProgressDialogUtils;
import llbt.ccb.dxga.utils.update.OkGoUpdateHttpUtil;
import llbt.ccb.dxga.utils.update.UpdataDialog;
import llbt.ccb.dxga.ui.bean.UpdateBean;

public class AboutUsActivity extends BaseActivity {
    /**
     * Row views looked up in onCreate; new_flag is the marker whose visibility requestCheckVersion
     * sets from the server reply.
     */
    private RelativeLayout check_version,version_info,go_mark;
    private TextView new_flag;
    /**
     * Created once in onCreate and reused by every showDialog call, so each check attaches a fresh
     * click listener to the same dialog.
     */
    private UpdataDialog updataDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_as_new);
        setTitle(getString(R.string.about_as));

        check_version = (RelativeLayout) findViewById(R.id.check_version);
        check_version.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                diyUpdate();
            }
        });
        new_flag = (TextView)findViewById(R.id.new_flag);
        version_info = (RelativeLayout)findViewById(R.id.version_info);
        go_mark = (RelativeLayout)findViewById(R.id.go_mark);

        version_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.getInstance().showDialog(AboutUsActivity.this, "当前版本号：" + CommonUtils.getInstance().getLocalVersionName(AboutUsActivity.this));
            }
        });

        go_mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Samsung devices are sent to the Samsung store; every other brand goes through
                // launchAppDetail with an empty market package string, both with this app's
                // package name.
                if ("samsung".equals(Build.BRAND)) {
                    ScoreUtils.goToSamsungMarket(AboutUsActivity.this,getPackageName());
                } else {
                    ScoreUtils.launchAppDetail(AboutUsActivity.this,getPackageName(),"");
                }
            }
        });

        // The layout ids update_close and update_btn are the clickable ids, and they are the two
        // cases handled in showDialog's listener; the dialog must exist before diyUpdate can reach
        // showDialog.
        updataDialog = new UpdataDialog(this,R.layout.app_update_dialog,new int[]{R.id.update_close,R.id.update_btn});
        // Runs on every creation without a tap, so the marker reflects the server state each time
        // the screen opens.
        requestCheckVersion();
    }

    /**
     * Nothing in this class reassigns it, so both download handlers here take the branch with
     * progress callbacks.
     */
    boolean isShowDownloadProgress = true;
    /**
     * 自定义对话框及下载提示
     *
     * @param updateApp
     * @param updateAppManager
     */
    private void showDialog(final UpdateAppBean updateApp, final UpdateAppManager updateAppManager) {
        updataDialog.show();

        TextView apk_desc = (TextView) updataDialog.findViewById(R.id.apk_desc);
        TextView update_title = (TextView) updataDialog.findViewById(R.id.update_title);
        // isConstraint comes from parseJson, which sets it true for any MUST_UPDATE_FLAG other
        // than "00", so the mandatory title wording is chosen then.
        update_title.setText(updateApp.isConstraint()?"发现新版本,必须升级后才能正常使用":"发现新版本");
        apk_desc.setText(updateApp.getUpdateLog());

        updataDialog.setOnCenterItemClickListener(new UpdataDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(UpdataDialog dialog, View view) {
                switch (view.getId()){
                    case R.id.update_btn:
                        if (isShowDownloadProgress) {
                            //显示下载进度
                            updateAppManager.download(new DownloadService.DownloadCallback() {
                                @Override
                                public void onStart() {
                                    HProgressDialogUtils.showHorizontalProgressDialog(AboutUsActivity.this, "下载进度", false);
                                }

                                @Override
                                public void onProgress(float progress, long totalSize) {
                                    // The float is multiplied by 100 and rounded to a whole
                                    // percent, e.g. 0.456 becomes 46.
                                    HProgressDialogUtils.setProgress(Math.round(progress * 100));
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
                                    // The error text from the download service is shown as is, and
                                    // the progress dialog opened in onStart is closed so it does
                                    // not stay on screen.
                                    ToastUtils.show(AboutUsActivity.this, msg, Toast.LENGTH_SHORT);
                                    HProgressDialogUtils.cancel();
                                }

                                @Override
                                public boolean onInstallAppAndAppOnForeground(File file) {
                                    return false;
                                }
                            });
                        } else {
                            //不显示下载进度
                            updateAppManager.download();
                        }
                        break;
                    case R.id.update_close:
                        // Closing a mandatory update exits the whole app through AppManager; an
                        // optional one just falls through to the dismiss below.
                        if (updateApp.isConstraint()) {
                            AppManager.getAppManager().AppExit(AboutUsActivity.this);
                        }

                        break;
                }
                // Reached after either button, so the dialog always closes once the download is
                // started or the close button is handled.
                updataDialog.dismiss();
            }
        });

    }

    private void diyUpdate() {
        // Hidden again in onAfter, once the check request has finished.
        LoadingDialog.getInstance().showLoadingDialog(this);

        String path;
        // The download target is the root of external storage, which is why check() asks for write
        // permission when a newer version is found.
        path = Environment.getExternalStorageDirectory().getAbsolutePath();

        // Posts to the same URL as requestCheckVersion, with OkGoUpdateHttpUtil doing the HTTP
        // work; the reply text is handed to parseJson below.
        UpdateAppManager manager = new UpdateAppManager.Builder()
                .setActivity(AboutUsActivity.this)
                .setHttpManager(new OkGoUpdateHttpUtil())
                .setUpdateUrl(
                        DataCenter.URL_FSX05003
                )
                .setPost(true)
                .setTargetPath(path).build();

        manager.checkNewApp(new UpdateCallback() {

            /**
             * 解析json,自定义协议
             *
             * @param json 服务器返回的json
             * @return UpdateAppBean
             */
            @Override
            protected UpdateAppBean parseJson(String json) {
                // These defaults (no update, not mandatory) are returned unchanged when "list" is
                // absent or empty.
                UpdateAppBean updateAppBean = new UpdateAppBean();
                updateAppBean.setUpdate("No");
                updateAppBean.setConstraint(false);
                JSONObject jsonObject = JSON.parseObject(json);
                String lists = jsonObject.getString("list");
                List<UpdateBean> list = JSON.parseArray(lists, UpdateBean.class);
                // Only the first entry of the list is considered; any further entries are ignored.
                if(list != null && list.size() > 0) {
                    UpdateBean bean = list.get(0);
                    int new_version = 0;
                    try {
                        new_version = Integer.parseInt(bean.getAPP_VERSION());
                    } catch (Exception e) {
                        new_version = 0;
                    }
                    String cur_version = CommonUtils.getVersionCode(AboutUsActivity.this);
                    // Asks for storage permission as soon as a newer version is seen, before
                    // hasNewApp shows the dialog.
                    if (new_version > Integer.parseInt(cur_version)) {
                        check();
                    }

                    // Example: server "12" and local code "10" give 12 > 10, so "Yes"; server "10"
                    // and local "10" give "No".
                    updateAppBean.setUpdate(new_version > Integer.parseInt(cur_version) ? "Yes" : "No");
                    updateAppBean.setUpdateLog(bean.getUPDATE_CONTENT());
                    // Only the flag "00" marks the update optional; any other value, null
                    // included, makes it mandatory.
                    updateAppBean.setConstraint("00".equals(bean.getMUST_UPDATE_FLAG())?false:true);
                    updateAppBean.setApkFileUrl(bean.getURL());

                }

                return updateAppBean;
            }

            /**
             * 有新版本
             *
             * @param updateApp        新版本信息
             * @param updateAppManager app更新管理器
             */
            @Override
            public void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                // New versions go to the UpdataDialog-based showDialog, not to the AlertDialog
                // built by showDiyDialog.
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
                // Pairs with the loading dialog opened at the start of diyUpdate.
                LoadingDialog.getInstance().dissMissLoadingDialog();
            }

            /**
             * 没有新版本
             */
            @Override
            public void noNewApp(String error) {
                // Shows the up-to-date message whenever the library reports no newer version, with
                // the error text it passes left unused.
                ToastUtils.show(AboutUsActivity.this, getString(R.string.current_version_tips), Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * 自定义升级提示
     *
     * @param updateApp
     * @param updateAppManager
     */
    private void showDiyDialog(UpdateAppBean updateApp, final UpdateAppManager updateAppManager) {

        // The message is built from two optional parts. Example: a size "5M" and a log "fixes"
        // give the size line, a blank line, then "fixes". With both empty, the message is an empty
        // string.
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
        builder.setTitle(updateApp.isConstraint()?"检测到新版本,必须升级后才能正常使用，是否升级？":"检测到新版本，是否升级？")
                .setMessage(msg)
                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (isShowDownloadProgress) {
                            //显示下载进度
                            updateAppManager.download(new DownloadService.DownloadCallback() {
                                @Override
                                public void onStart() {
                                    HProgressDialogUtils.showHorizontalProgressDialog(AboutUsActivity.this, "下载进度", false);
                                }

                                @Override
                                public void onProgress(float progress, long totalSize) {
                                    HProgressDialogUtils.setProgress(Math.round(progress * 100));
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
                                    ToastUtils.show(AboutUsActivity.this, msg, Toast.LENGTH_SHORT);
                                    HProgressDialogUtils.cancel();
                                }

                                @Override
                                public boolean onInstallAppAndAppOnForeground(File file) {
                                    return false;
                                }
                            });
                        } else {
                            //不显示下载进度
                            updateAppManager.download();
                        }

                        dialog.dismiss();
                    }
                });

        // A mandatory update gets an exit button that closes the app through AppManager; an
        // optional one gets a button that only dismisses.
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

    /**
     * Only sets the new_flag marker; unlike diyUpdate, it never opens a dialog or starts a
     * download.
     */
    private void requestCheckVersion () {
        JSONObject body = new JSONObject();
        JSONObject data = new JSONObject();

        // The request body nests the OPERATION_SYSTEM field under "txnBodyCom".
        data.put("OPERATION_SYSTEM","00");

        body.put("txnBodyCom",data);
        XHttpMangerUtil.sendPostService(this, body.toString(), "", DataCenter.URL_FSX05003, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String result) {
                // The login state in MyApplication is refreshed from XHttpMangerUtil in both the
                // success and the failure callback.
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                JSONObject jsonObject = JSON.parseObject(result);
                String lists = jsonObject.getString("list");
                List<UpdateBean> list = JSON.parseArray(lists, UpdateBean.class);
                // Starts at 0, so an empty or missing list hides the marker.
                int new_version = 0;
                if(list != null && list.size() > 0) {
                    UpdateBean bean = list.get(0);
                    try {
                        new_version = Integer.parseInt(bean.getAPP_VERSION());
                    } catch (Exception e) {
                        new_version = 0;
                    }
                }

                String cur_version = CommonUtils.getVersionCode(AboutUsActivity.this);

                // Same integer comparison as in parseJson, so the marker and the update dialog
                // agree for the same server reply.
                if (new_version > Integer.parseInt(cur_version)) {
                    new_flag.setVisibility(View.VISIBLE);
                } else {
                    new_flag.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(String error) {
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                // On any request failure the marker is hidden rather than left as it was.
                new_flag.setVisibility(View.GONE);

            }
        });

    }



    /**
     * Requests WRITE_EXTERNAL_STORAGE with request code 1 only when it is not yet granted. The
     * toast is added when Android reports that a rationale should be shown.
     */
    private void check() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            //用户已经拒绝过一次，再次弹出权限申请对话框需要给用户一个解释
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest
                    .permission.WRITE_EXTERNAL_STORAGE)) {
                ToastUtils.show(this, "请开通相关权限，否则无法正常使用本应用！", Toast.LENGTH_SHORT);
            }
            //申请权限
            ActivityCompat.requestPermissions(this, new
                    String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

        }
    }

}

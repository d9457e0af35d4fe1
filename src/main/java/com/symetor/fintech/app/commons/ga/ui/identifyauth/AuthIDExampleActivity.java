/*
 * Runs identity authentication from a request bean passed in the launching intent, along two
 * paths. The next button shows a biometric consent dialog, requests storage and camera
 * permissions, then runs face liveness detection. A successful detection is confirmed by a
 * face-verify query, and the user's details are then submitted through the update presenter. The
 * confirm button, and the real-name dialog's retry callback, instead call the auth presenter
 * directly. Both paths end by posting an authenticated event, copying the ID number and name into
 * the in-memory user info, and closing.
 */
package com.symetor.fintech.app.commons.ga.ui.identifyauth;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.symetor.fintech.app.commons.authv18.FaceAuthManage;
import com.symetor.fintech.app.commons.authv18.FaceResultListener;
import com.symetor.fintech.app.commons.authv18.Liveness;
import com.symetor.fintech.app.commons.base.utils.stack.AppManager;
import com.symetor.fintech.app.commons.base.widget.popup.FacePopPreferencesUtils;
import com.symetor.fintech.app.commons.base.widget.popup.FacePopTools;
import com.symetor.fintech.app.commons.ga.http.bean.request.AppsConvoyFaceVerifyQueryRequest;
import com.symetor.fintech.app.commons.ga.http.bean.request.GspUc10004RequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.request.GspUc70010RequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.AppsConvoyFaceVerifyQueryResponse;
import com.symetor.fintech.app.commons.ga.http.bean.response.AppsFaceVerificationResponseBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.UserInfoResponseBean;
import com.symetor.fintech.app.commons.ga.http.memory.MemoryData;
import com.symetor.fintech.app.commons.ga.http.presenter.AppsConvoyFaceVerifyQueryPresenter;
import com.symetor.fintech.app.commons.ga.http.presenter.AuthPresenter;
import com.symetor.fintech.app.commons.ga.http.presenter.AuthUpdateUserInfoPresenter;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IAppsConvoyFaceVerifyQueryView;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IAuthUpdateUserInfoView;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IAuthView;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IFaceVerificationView;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IRealNameAuthView;
import com.symetor.fintech.app.commons.ga.ui.GABaseActivity;
import com.symetor.fintech.app.commons.ga.ui.R;
import com.symetor.fintech.app.commons.ga.ui.utils.AuthUtils;
import com.symetor.fintech.app.commons.ga.ui.widget.RealNameAuthDialog;
import com.symetor.framework.signcontract.model.SignContractSJPX03Model;

import org.greenrobot.eventbus.EventBus;

/**
 * 说明：授权界面
 */

public class AuthIDExampleActivity extends GABaseActivity implements IAuthView, IAuthUpdateUserInfoView, IFaceVerificationView, IRealNameAuthView, IAppsConvoyFaceVerifyQueryView {
    /**
     * Drives the direct path; its result arrives in authSuccess.
     */
    private AuthPresenter authPresenter;
    /**
     * Sends the final user-info update built by sendAuthInfo; its result arrives in
     * onUpdateSuceess.
     */
    private AuthUpdateUserInfoPresenter authUpdateUserInfoPresenter;
    /**
     * Supplies name, ID number, nation and certificate dates to every path, and to the user info
     * written on success. It is set once in initVariables.
     */
    private GspUc70010RequestBean requestBean;
    private TextView tv_back;
    private Button btn_next;
    private TextView txt_sure;


    /**
     * When true, a failed face detection posts an unauthenticated event instead of showing the
     * real-name dialog.
     */
    private boolean isCtidScan = false;
    /**
     * Set by the face-detection success callback before the verify query is sent.
     * appsConvoyFaceVerifyQueryHttpSuccess reads it to match the response against what was sent.
     */
    private SignContractSJPX03Model signContractSJPX03Model1;

    @Override
    protected void initVariables() {
        super.initVariables();
        // Assumes the intent carries extras with a serializable "bean"; without extras getExtras()
        // returns null and this line throws.
        requestBean = (GspUc70010RequestBean) getIntent().getExtras().getSerializable("bean");
        authPresenter = new AuthPresenter(this);
        authUpdateUserInfoPresenter = new AuthUpdateUserInfoPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_auth_id_example;
    }

    @Override
    protected void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        btn_next = (Button) findViewById(R.id.auth_id_next);
        txt_sure = (TextView) findViewById(R.id.auth_id_sure);
        btn_next.setOnClickListener(this);
        txt_sure.setOnClickListener(this);
        tv_back.setOnClickListener(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isCtidScan = bundle.getBoolean("isCtidScan");
            // Finishes the AuthIDActivity instance kept by the app's activity stack, so backing
            // out of this screen does not return to it.
            AppManager.getAppManager().finishActivity(AuthIDActivity.class);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.auth_id_next) {
            //生物鉴别采集弹窗
            FacePopTools.getInstance().switchingDialog(this, "生物鉴别信息采集权限申请", "目的：为保障使用者个人信息安全，需要进行本人生物身份信息核实。方式：调用移动端相机功能，获取使用者面部生物信息。范围：该面部生物信息仅限于当前app必须业务中使用，涉及业务包括刷脸登录，刷脸修改密码，网证申领下载，电子社保卡申领下载以及必须本人办理的事项业务。", new FacePopTools.OnListener() {
                @Override
                public void ok() {
                    //生物鉴别采集
                    Boolean isChecked = (Boolean) FacePopPreferencesUtils.getParam(AuthIDExampleActivity.this, "isChecked", false);
                    if (isChecked) {
                        //记住协议 不再弹窗
                        FacePopPreferencesUtils.setParam(AuthIDExampleActivity.this, "isProtocol", "yes");
                    }
                    // Request code 1 is the code authorizationSuccessful receives once these
                    // permissions are granted, which starts face collection.
                    accessPermissions("", 1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
                }

                @Override
                public void on() {

                }
            });
        } else if (id == R.id.auth_id_sure) {
            // Skips face detection and hands the whole request bean to the auth presenter.
            authPresenter.authNoByGKSDK(requestBean);
        } else if (id == R.id.tv_back) {
            finish();
        }
    }

    /**
     * Returns the contact mobile, or the account's mobile when the contact mobile is null or
     * empty. For example, contact "" and user "138…" gives the user number.
     */
    private String getMobile() {
        String contactMobile = MemoryData.getInstance().getUserInfo().getContactMobile();
        String userMobile = MemoryData.getInstance().getUserInfo().getUserMobile();
        return TextUtils.isEmpty(contactMobile) ? userMobile : contactMobile;
    }

    /**
     * @param requestCode 重写 请求需要权限的api接口
     */
    @Override
    protected void authorizationSuccessful(int requestCode) {
        //生物鉴别采集
        super.authorizationSuccessful(requestCode);
        // Face detection starts only after a random code has been obtained. If fetching the code
        // fails, the user sees only a failure toast.
        new AuthUtils().getFaceRandomCode((isSuccess, code) -> {
            if (isSuccess) {
                // The random code, name, ID number and mobile must be set before startDetect,
                // which runs the detection against them.
                FaceAuthManage.instance().setParamsV2(code, requestBean.getName(), requestBean.getIdNumber(), getMobile());
                FaceAuthManage.instance().startDetect(AuthIDExampleActivity.this, Liveness.LIVENESS_NORMAL, true, 3, new FaceResultListener() {
                    @Override
                    public void onSuccess(String token, String certData) {
                        // The cert data returned by detection is wrapped into a model whose auth
                        // fields, trace ID, card number and customer name form the verify query.
                        signContractSJPX03Model1 = AuthUtils.getSignContractSJPX03Model(requestBean.getIdNumber(), requestBean.getName(), certData);
                        AppsConvoyFaceVerifyQueryPresenter appsConvoyFaceVerifyQueryPresenter = new AppsConvoyFaceVerifyQueryPresenter(AuthIDExampleActivity.this);
                        appsConvoyFaceVerifyQueryPresenter.validation(new AppsConvoyFaceVerifyQueryRequest(signContractSJPX03Model1.getComm_Auth_Fields(), signContractSJPX03Model1.SYS_EVT_TRACE_ID, signContractSJPX03Model1.getCrdt_No(), signContractSJPX03Model1.getCst_Nm()));
                    }

                    @Override
                    public boolean onFail(String code, final String errMsg) {
                        // Switches to the UI thread, because the dialog and toast below must be
                        // created there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isCtidScan) {
                                    //网证扫一扫 第三方跳转 如果认证不成功，不能让用户进去底层
                                    EventBus.getDefault().post(new AuthenBean("未认证"));
                                } else {
                                    RealNameAuthDialog realNameAuthDialog = new RealNameAuthDialog(AuthIDExampleActivity.this, AuthIDExampleActivity.this);
                                    realNameAuthDialog.show();
                                }
                                if (errMsg != null) {
                                    String errorContent = errMsg;
                                    // Failure messages containing any of these four codes get no
                                    // failure toast, but the dialog or event above still happens.
                                    if (errorContent != null && (errorContent.contains("ZCMTS1003431") || errorContent.contains("YOCIC_000002") || errorContent.contains("YBLTS100C041") || errorContent.contains("ZCMTS1001835"))) {
                                        //这些错误码不提示“认证失败”
                                    } else {
                                        showToast("认证失败");
                                    }
                                } else {
                                    showToast("认证失败");
                                }
                            }
                        });
                        // Returns true on every failure path.
                        return true;
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("认证失败");
                    }
                });
            }
        });
    }

    @Override
    public void authSuccess() {
        // Direct-path success: same bookkeeping as onUpdateSuceess, including the "RC03" level
        // written to user info.
        showToast("认证成功");
        EventBus.getDefault().post(new AuthenBean("已认证"));
        UserInfoResponseBean userInfo = MemoryData.getInstance().getUserInfo();
        userInfo.setCertNo(requestBean.getIdNumber());
        userInfo.setUserName(requestBean.getName());
        userInfo.setUserRealLvl("RC03");
        finish();
    }

    /**
     * Builds the update request from the verified identity; nation gets "族" appended. It requires
     * idCard to have at least 17 characters, or charAt(16) throws.
     */
    private void sendAuthInfo(String idCard, String realName, String nation, String start, String end) {
        GspUc10004RequestBean requestBean = new GspUc10004RequestBean("01", realName, nation + "族", "111", idCard, start, end);
        char c = idCard.charAt(16);
        //针对性别的判断
        if (c % 2 == 0) {
            requestBean.setSex("1");
        } else {
            requestBean.setSex("0");
        }
        requestBean.setCardNo(idCard);
        authUpdateUserInfoPresenter.updateUserInfo(requestBean);
    }

    @Override
    public void onUpdateSuceess() {
        showToast("认证成功");
        EventBus.getDefault().post(new AuthenBean("已认证"));
        UserInfoResponseBean userInfo = MemoryData.getInstance().getUserInfo();
        userInfo.setCertNo(requestBean.getIdNumber());
        userInfo.setUserName(requestBean.getName());
        userInfo.setUserRealLvl("RC03");
        finish();
    }

    @Override
    public void onCancelSuccess() {
        EventBus.getDefault().post(new AuthenBean("已取消认证"));
    }

    @Override
    public void onFaceVerificationSuccess(int requestCode, AppsFaceVerificationResponseBean bean) {
        if (requestCode == 1) {
            // Only code "0" counts as success. A null bean, an empty code or any other code
            // reopens the real-name dialog, whose submit callback retries the direct path.
            if (bean == null || TextUtils.isEmpty(bean.getCode()) || !bean.getCode().equals("0")) {
                RealNameAuthDialog realNameAuthDialog = new RealNameAuthDialog(this, this);
                realNameAuthDialog.show();
                return;
            }
            sendAuthInfo(requestBean.getIdNumber(), requestBean.getName(), requestBean.getNation(), requestBean.getCerteffDate(), requestBean.getCertexpDate());
        }
    }

    @Override
    public void showToast(String msg) {
        LayoutInflater inflater = getLayoutInflater();

        // Inflates the shared base module's toast layout. It is shown long at the bottom, 50 px
        // up, using the application context.
        View view = inflater.inflate(com.symetor.fintech.commons.base.R.layout.component_toast, null);

        TextView text = (TextView) view.findViewById(com.symetor.fintech.commons.base.R.id.tv_toast);

        text.setText(msg);

        Toast toast = new Toast(getApplication());

        toast.setGravity(Gravity.BOTTOM, 0, 50);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();
    }

    @Override
    public void onFaceVerificationFail(int requestCode) {
        if (requestCode == 1) {
            RealNameAuthDialog realNameAuthDialog = new RealNameAuthDialog(this, this);
            realNameAuthDialog.show();
        }
    }

    @Override
    public void onSubmitInfo() {
        //去走认证流程
        authPresenter.authNoByGKSDK(requestBean);
    }

    @Override
    public void appsConvoyFaceVerifyQueryHttpSuccess(AppsConvoyFaceVerifyQueryResponse bean) {
        // Accepts the query only if the code is "0" and both the uuid and the card number echo the
        // values sent from signContractSJPX03Model1. Any mismatch falls back to the real-name
        // dialog.
        if (bean == null || TextUtils.isEmpty(bean.getCode()) || !bean.getCode().equals("0") || !signContractSJPX03Model1.getComm_Auth_Fields().equals(bean.getUuid()) || !signContractSJPX03Model1.getCrdt_No().equals(bean.getCardNo())) {
            RealNameAuthDialog realNameAuthDialog = new RealNameAuthDialog(this, this);
            realNameAuthDialog.show();
            return;
        }
        sendAuthInfo(requestBean.getIdNumber(), requestBean.getName(), requestBean.getNation(), requestBean.getCerteffDate(), requestBean.getCertexpDate());
    }

    @Override
    public void appsConvoyFaceVerifyQueryHttpFailure() {
        // A failed verify query gives the same fallback as a rejected one.
        RealNameAuthDialog realNameAuthDialog = new RealNameAuthDialog(this, this);
        realNameAuthDialog.show();
    }
}

/*
 * Shows the user's authentication options and their current status, refreshing that status from
 * the server every time the screen resumes. onCreate reads the user id and type from DataCenter,
 * and init binds the views and relabels the first row for user types 10 and 20. onResume then
 * calls checkArtificalStatus, which stores is_auth, certification, auth_type, applytype and ymc in
 * fields, updates the status icons and posts AuthenBean events. onClick reads those same fields to
 * choose a screen or show an "already verified" toast. sendAuthInfo submits identity card data,
 * updates the cached user and closes the screen, using onlyNumber to clean the dates.
 */
package llbt.ccb.dxga.ccbs.mine.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.symetor.fintech.app.commons.ga.utils.GetBusinessIdUtil;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.symetor.fintech.app.commons.ga.utils.StringUtil;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.regex.Pattern;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.base.constant.ConstantsMine;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.ccbs.login.bean.UserInfo;
import llbt.ccb.dxga.ccbs.mine.activity.authen.ArtificalAuthenStatusActivity;
import llbt.ccb.dxga.ccbs.mine.activity.authen.ArtificialAuthenActivity;
import llbt.ccb.dxga.ccbs.mine.activity.authen.BankCardAuthenActivity;
import llbt.ccb.dxga.ccbs.mine.bean.AuthenBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户认证
 */
public class AuthenActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Status icons for the rows. Only checkArtificalStatus changes them, and which one changes
     * depends on the returned auth_type or certification code.
     */
    private ImageView img_authen_bank,
            img_authen_artification_status,
            img_authen_artification_status_1, img_authen_artification_status_3;
    private RelativeLayout authen_btn_1, authen_btn_2, authen_btn_3;
    private TextView txt_third_content, txt_third_title, txt_authen_first_content
            , txt_authen_first_title;
    /**
     * Copied once from the DataCenter bean in onCreate. Only the values 10 and 20 have branches in
     * init and onClick.
     */
    private int userType;
    /**
     * is_auth and certification hold two-character codes from the status response. They stay null
     * until the first response arrives, and while null every branch in onClick is skipped, so a
     * tap does nothing.
     */
    private String userId, is_auth, certification;
    private LinearLayout ll_root;
    /**
     * Nested object from the status response, or null if absent. It is read only for the
     * applySuggeuest text when certification is "02".
     */
    private JSONObject ymc;
    private String applytype;
    private String applySuggeuest;
    private String auth_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authen);
        setTitle(getString(R.string.authen));
        getIntent().getExtras();
        // userId is later sent as User_Id in the status query body.
        userId = DataCenter.getInstance().getBean().getUser_Id();
        userType = DataCenter.getInstance().getBean().getUser_Type();
        init();
    }

    private void init() {
        ll_root = (LinearLayout) findView(R.id.authen_root);
        img_authen_bank = (ImageView) findView(R.id.img_authen_bank);
        img_authen_artification_status = (ImageView) findView(R.id.img_authen_artification_status);
        img_authen_artification_status_1 = (ImageView) findView(R.id.img_authen_artification_status_1);
        img_authen_artification_status_3 = (ImageView) findView(R.id.img_authen_artification_status_3);
        authen_btn_1 = (RelativeLayout) findViewById(R.id.authen_btn_1);
        authen_btn_2 = (RelativeLayout) findViewById(R.id.authen_btn_2);
        // authen_btn_2 always gets the listener, whatever the user type.
        authen_btn_2.setOnClickListener(this);
        // authen_btn_3 is bound to R.id.liner_authen_ID, so onClick matches this row by that id,
        // not by an authen_btn_3 id.
        authen_btn_3 = (RelativeLayout) findViewById(R.id.liner_authen_ID);
        authen_btn_3.setOnClickListener(this);
        txt_third_content = (TextView) findView(R.id.txt_third_content);
        txt_third_title = (TextView) findView(R.id.txt_third_title);
        txt_authen_first_title = (TextView) findView(R.id.txt_authen_first_title);
        txt_authen_first_content = (TextView) findView(R.id.txt_authen_first_content);
        // Only user types 10 and 20 get a click listener on authen_btn_1. Any other type keeps the
        // layout's default texts and visibility, and that row does not react to taps.
        if (userType == 10) {
            txt_third_content.setText("身份证+人脸审核");
            txt_third_title.setText("身份证审核");
            authen_btn_1.setVisibility(View.VISIBLE);
            authen_btn_1.setOnClickListener(this);
        } else if (20 == userType) {
            txt_third_title.setText("工商信息认证");
            txt_third_content.setText("企业信息填写与申请");
            authen_btn_1.setVisibility(View.VISIBLE);
            authen_btn_1.setOnClickListener(this);
            txt_authen_first_title.setText("律所信息认证");
            txt_authen_first_content.setText("律师事务所认证");
            img_authen_bank.setImageResource(R.mipmap.icon_laywer);
        }
    }

    @Override
    protected void onResume() {
        // Running the query here rather than in onCreate means the icons and fields are refreshed
        // after returning from any of the authentication screens opened by onClick.
        super.onResume();
        // 查询身份证，律所，工商认证状态
        checkArtificalStatus();

    }

    /**
     * 查询身份证，律所，工商认证状态
     */
    private void checkArtificalStatus() {
        // The loading dialog shown here is dismissed in both callbacks below.
        LoadingDialog.getInstance().showLoadingDialog(this);
        // The request is an envelope with fixed channel fields in txnCommCom and the user id in
        // txnBodyCom.
        com.alibaba.fastjson.JSONObject jsonRequest = new com.alibaba.fastjson.JSONObject();
        com.alibaba.fastjson.JSONObject txnCommCom = new com.alibaba.fastjson.JSONObject();
        txnCommCom.put("txnIttChnlId", "C001C000000001000000000");
        txnCommCom.put("txnIttChnlCgyCode", "AC02C001");
        txnCommCom.put("tStsTraceId", "11");
        txnCommCom.put("tPageJump", "1");
        txnCommCom.put("tRecInPage", "10");
        com.alibaba.fastjson.JSONObject txnBodyCom = new com.alibaba.fastjson.JSONObject();
        txnBodyCom.put("User_Id", userId);
        jsonRequest.put("txnCommCom", txnCommCom);
        jsonRequest.put("txnBodyCom", txnBodyCom);

        HashMap<String, String> header = new HashMap<>();
        header.put("Content-Type", "application/json");
        // The login token is read from shared preferences under the key Login_Token and sent as
        // the dynamic password header.
        header.put("C-Dynamic-Password-Foruser", (String) ObjectSaveToSP.getObjectFromShare(getBaseContext(), "Login_Token", "Login_Token"));
        header.put("C-App-Id", "YOUR_APP_ID");
        header.put("C-Tanency-Id", "110000000000");
        header.put("C-Business-Id", GetBusinessIdUtil.getBusinessId(1));

        XHttpMangerUtil.sendPost(this, jsonRequest.toString(), header, ConstantsMine.URL_UC99008, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String response) {
                // Both callbacks refresh MyApplication.isLogin from XHttpMangerUtil before doing
                // anything else.
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                LogUtils.e("long", "返回结果:" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // org.json's optString returns an empty string for a missing key, so after a
                    // response these fields are empty rather than null. optJSONObject returns
                    // null, so ymc can be null.
                    certification = jsonObject.optString("certification_flag");
                    is_auth = jsonObject.optString("is_auth");
                    applytype = jsonObject.optString("applytype");
                    ymc = jsonObject.optJSONObject("ymc");
                    auth_type = jsonObject.optString("auth_type");
                    // is_auth "01" means verified, and auth_type picks the row that gets the
                    // success icon: "01" and "05" mark status_3, "02" and "04" mark status_1, and
                    // "03" shows the main icon. Any other auth_type leaves the icons alone, but
                    // the verified event is still posted.
                    if ("01".equals(is_auth)) {
                        EventBus.getDefault().post(new AuthenBean("已认证"));
                        if ("01".equals(auth_type)) {
                            img_authen_artification_status_3.setImageResource(R.drawable.icon_authen_success);
                            img_authen_artification_status.setVisibility(View.GONE);
                        } else if ("02".equals(auth_type)) {
                            img_authen_artification_status_1.setImageResource(R.drawable.icon_authen_success);
                            img_authen_artification_status.setVisibility(View.GONE);
                        } else if ("03".equals(auth_type)) {
                            img_authen_artification_status.setVisibility(View.VISIBLE);
                            img_authen_artification_status.setImageResource(R.drawable.icon_authen_success);
                        } else if ("04".equals(auth_type)) {
                            img_authen_artification_status_1.setImageResource(R.drawable.icon_authen_success);
                            img_authen_artification_status.setVisibility(View.GONE);
                        } else if ("05".equals(auth_type)) {
                            img_authen_artification_status_3.setImageResource(R.drawable.icon_authen_success);
                            img_authen_artification_status.setVisibility(View.GONE);
                        }
                    } else if (StringUtil.isEmpty(is_auth, true) || "00".equals(is_auth)) {
                        if ("00".equals(certification)) {
                            img_authen_artification_status.setImageResource(R.drawable.icon_authening);
                            EventBus.getDefault().post(new AuthenBean("未认证"));
                        } else if ("01".equals(certification)) {
                            img_authen_artification_status.setImageResource(R.drawable.icon_authen_success);
                            EventBus.getDefault().post(new AuthenBean("已认证"));
                        } else if ("02".equals(certification)) {
                            img_authen_artification_status.setImageResource(R.drawable.icon_fail);
                            EventBus.getDefault().post(new AuthenBean("未认证"));
                        } else if ("03".equals(certification)) {
                            // Only this branch rewrites is_auth, so that onClick's "00" branches
                            // can open the application form. For the other codes an empty is_auth
                            // stays empty, and onClick then ignores taps on rows 2 and 3.
                            is_auth = "00";
                            EventBus.getDefault().post(new AuthenBean("未认证"));
                        }
                        // applytype is persisted to shared preferences only on the not-verified
                        // path, and it is stored even when the response lacked the key.
                        ObjectSaveToSP.setObjectToShare(getBaseContext(), applytype, "applytype", "applytype");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Placed after the try/catch so that the dialog is also dismissed when parsing
                // fails.
                LoadingDialog.getInstance().dissMissLoadingDialog();
            }

            @Override
            public void onFailure(String err) {
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                LoadingDialog.getInstance().dissMissLoadingDialog();
                // On failure the fields are left untouched, and the server's error text is shown.
                ToastUtils.show(AuthenActivity.this, err, Toast.LENGTH_SHORT);
            }
        });
    }


    @Override
    public void onClick(View v) {
        // A single bundle is built per tap and filled only by the branch that starts a screen.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            // This case is reached only for user types 10 and 20, since init registers the
            // listener for those types alone.
            case R.id.authen_btn_1:
                //银行卡认证或者律所认证
                if (userType == 10) {
                    //银行卡认证 userType == 10
                    if ("01".equals(is_auth)) {
                        ToastUtils.show(AuthenActivity.this, "用户已实名认证", Toast.LENGTH_SHORT);
                        return;
                    }
                    if ("00".equals(is_auth)) {
                        // When is_auth is empty or null, neither check matches, so no screen
                        // opens.
                        startActivity(BankCardAuthenActivity.class);
                    }
                } else if (20 == userType) {
                    //律所认证 userType == 20
                    if ("01".equals(is_auth)) {
                        ToastUtils.show(AuthenActivity.this, "用户已实名认证", Toast.LENGTH_SHORT);
                        return;
                    }
                    if ("00".equals(is_auth)) {
                        // The from=legal extra separates this entry to CorporateActivity from the
                        // ID row's entry, which passes no bundle.
                        bundle.putString("from", "legal");
                        startActivity(CorporateActivity.class, bundle);
                    }
                }
                break;
            case R.id.authen_btn_2:
                if ("01".equals(is_auth)) {
                    ToastUtils.show(AuthenActivity.this, "用户已实名认证", Toast.LENGTH_SHORT);
                    return;
                }
                if ("00".equals(is_auth)) {
                    // The certification routing works like this: "00", "01" and "02" open the
                    // status screen with that code as status, and "03" opens the application form
                    // with type "0".
                    if ("00".equals(certification)) {//00：待认证 01：认证通过 02：认证失败 ("待认证");
                        bundle.putString("status", "00");
                        startActivity(ArtificalAuthenStatusActivity.class, bundle);
                    } else if ("01".equals(certification)) {//("认证通过");
                        bundle.putString("status", "01");
                        startActivity(ArtificalAuthenStatusActivity.class, bundle);
                    } else if ("02".equals(certification)) {//认证失败,且带上认证失败的原因
                        bundle.putString("status", "02");
                        // ymc may be null when the response lacked it. The status screen then gets
                        // no applySuggeuest extra.
                        if (ymc != null) {
                            bundle.putString("applySuggeuest", ymc.optString("applySuggeuest"));
                        }
                        startActivity(ArtificalAuthenStatusActivity.class, bundle);
                    } else if ("03".equals(certification)) {//未认证
                        bundle.putString("type", "0");
                        startActivity(ArtificialAuthenActivity.class, bundle);
                    }
                }
                break;
            // Whatever the user type, a verified user gets the toast. Only is_auth "00" continues.
            case R.id.liner_authen_ID:
                if ("01".equals(is_auth)) {
                    ToastUtils.show(AuthenActivity.this, "用户已实名认证", Toast.LENGTH_SHORT);
                    return;
                }
                if ("00".equals(is_auth)) {
                    if (userType == 10) {
                        // RxPermissions.request emits a single Boolean, which is true only when
                        // every listed permission is granted.
                        RxPermissions rxPermissions = new RxPermissions(this);
                        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, //手机空间
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.CAMERA,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.GET_ACCOUNTS,
                                Manifest.permission.RECORD_AUDIO)
                                .subscribe(new Observer<Boolean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }
                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        if (aBoolean) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                }
                                            });
                                        } else {
                                            // If any permission is denied, only this toast is
                                            // shown and no screen opens.
                                            ToastUtils.show(AuthenActivity.this, "未授权，无法正常使用", Toast.LENGTH_SHORT);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });
                    } else if (20 == userType) {
                        // User type 20 skips the permission request and opens CorporateActivity
                        // with no extras.
                        startActivity(CorporateActivity.class);
                    }
                }
                break;
        }
    }

    /**
     * Builds an identity-card authentication request with authType "01" and certType "111", and
     * posts it with the same headers as the status query. On success it posts a verified event,
     * writes the number and name into the DataCenter user bean, and finishes the activity. On
     * failure it only shows the error, and no loading dialog is used here.
     */
    private void sendAuthInfo(final String idCardNum, final String name, final String nation, String issueDate, String dateDate) {
        com.alibaba.fastjson.JSONObject jsonRequest = new com.alibaba.fastjson.JSONObject();
        com.alibaba.fastjson.JSONObject txnCommCom = new com.alibaba.fastjson.JSONObject();
        txnCommCom.put("txnIttChnlId", "C001C000000001000000000");
        txnCommCom.put("txnIttChnlCgyCode", "AC02C001");
        txnCommCom.put("tStsTraceId", "110567890");
        txnCommCom.put("tPageJump", "1");
        txnCommCom.put("tRecInPage", "10");
        com.alibaba.fastjson.JSONObject txnBodyCom = new com.alibaba.fastjson.JSONObject();
        txnBodyCom.put("authType", "01");
        txnBodyCom.put("userName", name);
        // The nation suffix is always appended. For example, "汉" becomes "汉族", and a null nation
        // becomes "null族" through string concatenation.
        txnBodyCom.put("nation", nation + "族");
        txnBodyCom.put("certType", "111");
        txnBodyCom.put("certNo", idCardNum);
        // The dates pass through onlyNumber, so "2015.03.01" is sent as "20150301".
        txnBodyCom.put("certeffDate", onlyNumber(issueDate));
        txnBodyCom.put("certexpDate", onlyNumber(dateDate));
        jsonRequest.put("txnCommCom", txnCommCom);
        jsonRequest.put("txnBodyCom", txnBodyCom);

        HashMap<String, String> header = new HashMap<>();
        header.put("Content-Type", "application/json");
        header.put("C-Dynamic-Password-Foruser", (String) ObjectSaveToSP.getObjectFromShare(getBaseContext(), "Login_Token", "Login_Token"));
        header.put("C-App-Id", "YOUR_APP_ID");
        header.put("C-Tanency-Id", "110000000000");
        header.put("C-Business-Id", GetBusinessIdUtil.getBusinessId(1));

        XHttpMangerUtil.sendPost(this, jsonRequest.toString(), header, ConstantsMine.URL_UC10004, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String response) {
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                LogUtils.e("long", "返回结果:" + response);
                ToastUtils.show(AuthenActivity.this, "您好，实名认证已经完成", Toast.LENGTH_SHORT);
                EventBus.getDefault().post(new AuthenBean("已认证"));
                // The bean returned by DataCenter is modified and then set back, so later readers
                // of DataCenter see the new ID number and name.
                UserInfo userInfo = DataCenter.getInstance().getBean();
                userInfo.setIdcard(idCardNum);
                userInfo.setTruename(name);
                DataCenter.getInstance();
                DataCenter.getInstance().setBean(userInfo);
                // Finishing here returns to the previous screen, whose own resume logic runs next.
                finish();
            }

            @Override
            public void onFailure(String err) {
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                ToastUtils.show(AuthenActivity.this, err, Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Removes every character outside 0 to 9. For example, "2030-12-31 " gives "20301231", and an
     * input with no digits gives an empty string. A null input makes Pattern.matcher throw
     * NullPointerException.
     */
    public String onlyNumber(String str) {
        String number = "";
        String regEx = "[^0-9]";
        java.util.regex.Pattern p = java.util.regex.Pattern.compile(regEx);
        java.util.regex.Matcher m = p.matcher(str);
        number = m.replaceAll("");
        return number.trim();
    }
}

/*
 * Collects a representative's name, ID number, organisation name and unified social credit code,
 * then runs a chain of identity checks before storing the result. The "from" intent extra chooses
 * the path: when it is empty, a company check through AuthenController (type 3) comes first,
 * followed by a camera and storage permission request; otherwise authenLegalInfo posts the
 * law-firm details to the server. Both paths go on to authenByFace, whose success calls
 * sendAuthInfo. sendAuthInfo posts the real-name record, updates the cached user in DataCenter and
 * closes the screen. The corporate_* fields filled on each click carry the input through these
 * asynchronous callbacks.
 */
package llbt.ccb.dxga.ccbs.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.ga.utils.GetBusinessIdUtil;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.symetor.fintech.app.commons.ga.utils.ReqPermissionUtil;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;

import java.util.HashMap;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.base.constant.ConstantsMine;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.ccbs.login.bean.UserInfo;
import llbt.ccb.dxga.ccbs.mine.bean.AuthenBean;
import llbt.ccb.dxga.third.authen.AuthenCallBack;
import llbt.ccb.dxga.third.authen.AuthenController;
import llbt.ccb.dxga.utils.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * 工商认证
 */
public class CorporateActivity extends BaseActivity implements View.OnClickListener {

    private Button btn_corporate_authen;//认证按钮
    private EditText ed_corporate_name;//法定代表人
    private EditText ed_corporate_id;//身份证号
    private EditText ed_corporate_corporation_name;//企业名称
    private EditText ed_corporate_business_num;//统一社会信用代码
    private String userId;
    /**
     * Read from the launching intent's "from" extra. Null or empty selects the
     * business-registration wording and flow, and any other value selects the law-firm flow.
     */
    private String from;

    /**
     * Copied from the inputs on every click and read later by the authentication and request
     * callbacks, so they hold the text as it was at the last click rather than the live field
     * contents.
     */
    String corporate_name;
    String corporate_id;
    String corporate_corporation_name;
    String corporate_business_num;

    String corporate_sex;
    String corporate_nation;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_corporate_authen);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                from = bundle.getString("from");
            }
        }
        // Only emptiness is tested here, so any non-empty "from" value gets the law-firm title.
        if (TextUtils.isEmpty(from))
            setTitle("工商信息注册");
        else
            setTitle("律所信息认证");
        init();
    }

    private void init() {
        // DataCenter must already hold a user bean when the screen opens, because getUser_Id is
        // called on it directly.
        userId = DataCenter.getInstance().getBean().getUser_Id();
        ed_corporate_name = (EditText) findView(R.id.ed_corporate_name);
        ed_corporate_id = (EditText) findViewById(R.id.ed_corporate_id);
        ed_corporate_corporation_name = (EditText) findView(R.id.ed_corporate_corporation_name);
        ed_corporate_business_num = (EditText) findView(R.id.ed_corporate_business_num);
        btn_corporate_authen = (Button) findView(R.id.btn_corporate_authen);

        // The hints change only for the exact value "legal", while the title and the error
        // messages in onClick test only whether "from" is empty.
        if ("legal".equals(from)) {
            ed_corporate_name.setHint("律所负责人姓名");
            ed_corporate_id.setHint("律所负责人身份证号");
            ed_corporate_corporation_name.setHint("律所名称");
            ed_corporate_business_num.setHint("统一社会信用代码");

        }
        btn_corporate_authen.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_corporate_authen:
                corporate_name = ed_corporate_name.getText().toString();
                corporate_id = ed_corporate_id.getText().toString();
                corporate_corporation_name = ed_corporate_corporation_name.getText().toString();
                // The credit code is upper-cased before it is checked and sent, so typing "91abc"
                // stores and submits "91ABC".
                corporate_business_num = ed_corporate_business_num.getText().toString().toUpperCase();

                // Checks run in a fixed order: name present, name accepted by Utils.isLegalName,
                // ID present, organisation name present, credit code present. The first failure
                // shows its toast and returns, so only one message appears per click.
                if (TextUtils.isEmpty(corporate_name)) {
                    ToastUtils.show(this, TextUtils.isEmpty(from) ? "请填写企业法人代表名称" : "请填写律所负责人姓名", Toast.LENGTH_SHORT);
                    return;
                }
                if (!Utils.isLegalName(corporate_name)) {
                    ToastUtils.show(this, TextUtils.isEmpty(from) ? "请填写合法的企业法人代表名称" : "请填写合法的律所负责人姓名", Toast.LENGTH_SHORT);
                    return;
                }
                if (TextUtils.isEmpty(corporate_id)) {
                    ToastUtils.show(this, TextUtils.isEmpty(from) ? "请填写企业法人代表身份证号" : "请填写律所负责人身份证号", Toast.LENGTH_SHORT);
                    return;
                }
                if (TextUtils.isEmpty(corporate_corporation_name)) {
                    ToastUtils.show(this, TextUtils.isEmpty(from) ? "请填写企业名称" : "请填写律所名称", Toast.LENGTH_SHORT);
                    return;
                }
                if (TextUtils.isEmpty(corporate_business_num)) {
                    ToastUtils.show(this, "请填写统一社会信用码", Toast.LENGTH_SHORT);
                    return;
                }

                // 校验身份证号格式
                boolean IDCard = Utils.getInstance().isIdCardNum(corporate_id);

                // The ID format is checked only after every field is non-empty. A bad format just
                // shows a toast and starts no request.
                if (!IDCard) {
                    ToastUtils.show(CorporateActivity.this, "身份证格式不正确，请重新填写", Toast.LENGTH_SHORT);
                } else {
                    if (TextUtils.isEmpty(from)) {

                        // 法人认证，成功后申请权限并进行人脸验证
                        AuthenController.getController().authenFromTypes(3, getApplication(), this, "", corporate_name, corporate_id, corporate_corporation_name, corporate_business_num, "", "", new AuthenCallBack() {
                            @Override
                            public void identifySuccess(Object data) {
                                // Request code 10002 is passed with camera and external-storage
                                // read and write permissions. The first Runnable runs when they
                                // are granted and starts the face check, and the second runs when
                                // they are refused and only shows a toast.
                                ReqPermissionUtil.requestPermission(mActivity, 10002, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new Runnable() {
                                    @Override
                                    public void run() {//成功了 执行下一步的人脸验证
                                        authenByFace("05");
                                    }
                                }, new Runnable() {
                                    @Override
                                    public void run() {
                                        showShortToast("你拒绝了该权限，将无法正确使用该功能！");
                                    }
                                });

                            }

                            @Override
                            public void identifyFail() {
                                ToastUtils.show(CorporateActivity.this, "法人认证失败", Toast.LENGTH_SHORT);
                            }
                        });

                    } else {
                        // 律所信息认证
                        authenLegalInfo();
                    }

                }
                break;
        }
    }

    // 律所信息认证
    private void authenLegalInfo() {
        // The loading dialog shown here is dismissed in both HTTP callbacks, so every path out of
        // the request clears it.
        LoadingDialog.getInstance().showLoadingDialog(this);
        JSONObject jsonObject = new JSONObject();
        JSONObject txnCommCom = new JSONObject();
        // The body is nested under "txnCommCom" for channel and paging values and "txnBodyCom" for
        // the law-firm name, credit code, ID and name, all taken from the fields set in onClick.
        txnCommCom.put("txnIttChnlId", "C001C000000001000000000");
        txnCommCom.put("txnIttChnlCgyCode", "AC02C001");
        txnCommCom.put("tPageJump", "10");
        txnCommCom.put("tRecInPage", "1");
        JSONObject txnBodyCom = new JSONObject();
        txnBodyCom.put("c_lsmc", corporate_corporation_name);
        txnBodyCom.put("c_tyshxydm", corporate_business_num);
        txnBodyCom.put("c_sfzh", corporate_id);
        txnBodyCom.put("c_xm", corporate_name);
        txnBodyCom.put("chann_id", "1");
        txnBodyCom.put("matter_id", "1");
        jsonObject.put("txnCommCom", txnCommCom);
        jsonObject.put("txnBodyCom", txnBodyCom);

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        // The dynamic-password header is the login token stored in shared preferences under
        // "Login_Token". The same header set is built again in sendAuthInfo.
        headers.put("C-Dynamic-Password-Foruser", (String) ObjectSaveToSP.getObjectFromShare(getBaseContext(), "Login_Token", "Login_Token"));
        headers.put("C-App-Id", "YOUR_APP_ID");
        headers.put("C-Tanency-Id", "110000000000");
        headers.put("C-Business-Id", GetBusinessIdUtil.getBusinessId(1));

        XHttpMangerUtil.sendPost(this, jsonObject.toString(), headers, DataCenter.URL_MNG90051, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String result) {
                // MyApplication.isLogin is refreshed from XHttpMangerUtil in both callbacks of
                // this request. The sendAuthInfo request does not refresh it.
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                LogUtils.e("long", "返回结果:" + result);
                LoadingDialog.getInstance().dissMissLoadingDialog();
                // Only a successful response moves on to the face check. A failure shows the
                // server's error text and stops the chain.
                authenByFace("04");
            }

            @Override
            public void onFailure(String error) {
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                LoadingDialog.getInstance().dissMissLoadingDialog();
                ToastUtils.show(CorporateActivity.this, error, Toast.LENGTH_SHORT);
            }
        });
    }

    // 人脸验证
    private void authenByFace(String s) {
        String userName = DataCenter.getInstance().bean.getUser_Name();
        String userId = DataCenter.getInstance().bean.getUser_Id();
        String mobile = DataCenter.getInstance().bean.getMobile();
        // Authentication type 4 receives the name and ID typed on this screen plus the mobile
        // number from the cached user bean. All other slots are empty strings.
        AuthenController.getController().authenFromTypes(4, getApplication(), this, "", corporate_name, corporate_id, "", "", mobile, "", new AuthenCallBack() {
            @Override
            public void identifySuccess(Object data) {
                // 人脸验证成功
                // CertNo userName nation   certEffDate certExpDate
                sendAuthInfo(corporate_id, corporate_name,"","","", corporate_corporation_name,  corporate_business_num);

            }

            @Override
            public void identifyFail() {
                // 失败
                ToastUtils.show(CorporateActivity.this, "人脸验证失败", Toast.LENGTH_SHORT);
            }
        });

    }

    // 实名存证 认证请求
    private void sendAuthInfo(String certNo, String userName, String nation, String certEffDate, String certExpDate,String creditName,String creditCode) {
        LoadingDialog.getInstance().showLoadingDialog(this);
        JSONObject jsonObject = new JSONObject();
        JSONObject txnCommCom = new JSONObject();
        txnCommCom.put("txnIttChnlId","C001C000000001000000000");
        txnCommCom.put("txnIttChnlCgyCode","AC02C001");
        txnCommCom.put("tStsTraceId","110567890");
        txnCommCom.put("tPageJump","1");
        txnCommCom.put("tRecInPage","10");
        JSONObject txnBodyCom = new JSONObject();
        txnBodyCom.put("authType","01");
        txnBodyCom.put("userName",userName);
        // Nation normalisation: empty stays empty, a value already containing "族" is sent
        // unchanged, and any other value gets "族" appended, so "汉" becomes "汉族".
        if (TextUtils.isEmpty(nation)) {
            txnBodyCom.put("nation","");
        } else {
            if (nation.contains("族")) {
                txnBodyCom.put("nation",nation);
            } else {
                txnBodyCom.put("nation",nation+"族");
            }
        }
        txnBodyCom.put("certType","111");
        txnBodyCom.put("certNo",certNo);
        txnBodyCom.put("certeffDate",certEffDate);
        txnBodyCom.put("certexpDate",certExpDate);
        // 单位信息
        txnBodyCom.put("corpName",creditName);
        txnBodyCom.put("creditCode",creditCode);
        jsonObject.put("txnCommCom",txnCommCom);
        jsonObject.put("txnBodyCom",txnBodyCom);

        HashMap<String,String> headerMap = new HashMap<>();
        headerMap.put("Content-Type", "application/json");
        headerMap.put("C-Dynamic-Password-Foruser", (String) ObjectSaveToSP.getObjectFromShare(getBaseContext(), "Login_Token", "Login_Token"));
        headerMap.put("C-App-Id", "YOUR_APP_ID");
        headerMap.put("C-Tanency-Id", "110000000000");
        headerMap.put("C-Business-Id", GetBusinessIdUtil.getBusinessId(1));
        XHttpMangerUtil.sendPost(this, jsonObject.toString(), headerMap, ConstantsMine.URL_UC20004, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e("long", "返回结果:" + result);
                LoadingDialog.getInstance().dissMissLoadingDialog();
                ToastUtils.show(CorporateActivity.this, "您好，实名认证已经完成",Toast.LENGTH_SHORT);
                // Subscribers on the default EventBus receive an AuthenBean marked "已认证" before
                // the local user record is updated.
                EventBus.getDefault().post(new AuthenBean("已认证")); // 通知已认证
                UserInfo user = DataCenter.getInstance().getBean();
                // 更新本地user 信息：认证标志位、企业名称、统一社会信用代码
                user.setIs_Auth("RC03");
                user.setCorp_Name(corporate_corporation_name);
                user.setUsco(corporate_business_num);
                DataCenter.getInstance().setBean(user);
                // The screen closes only after a successful submission. On failure it stays open
                // with the inputs intact so the user can retry.
                finish();
            }

            @Override
            public void onFailure(String error) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
                ToastUtils.show(CorporateActivity.this, error,Toast.LENGTH_SHORT);
            }
       });
    }


}

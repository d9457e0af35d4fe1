/*
 * Resets an account password in two server round trips. The get_code button sends the entered
 * account through GetPhoneCode with request code 0. On success, onHttpSuccess case 0 keeps the
 * returned loginAccountId in user_id and starts the resend countdown. The submit button runs
 * checkInput, and only when every check passes does submit post user_id, the SMS code and the
 * hashed new password with request code 1. Case 1 then clears the login state, closes the
 * activities through AppManager and opens the login screen. userType, read from the launching
 * intent, picks both the input hint and the SMS scene code.
 */
package llbt.ccb.dxga.ccbs.login;

import llbt.ccb.dxga.ui.user.LoginActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.symetor.fintech.app.commons.ga.utils.AppManager;
import com.symetor.fintech.app.commons.ga.utils.TimeCountUtil;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.base.RegularString;
import llbt.ccb.dxga.base.constant.ConstantsAccount;
import llbt.ccb.dxga.base.entity.RequestBody;
import llbt.ccb.dxga.request.GetPhoneCode;
import llbt.ccb.dxga.utils.CodeUtils;
import llbt.ccb.dxga.utils.CommonUtils;
import llbt.ccb.dxga.utils.MD5Encoder;
import llbt.ccb.dxga.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Hint text for the account field, also used as the prefix of the empty-input message when a
     * code is requested.
     */
    private  String tips="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        setTitle("忘记密码");
        // A userType of "0" selects the first hint and scene "14". Any other value selects the
        // second hint and scene "15".
        userType = getIntent().getExtras().getString("userType");
        iniView();
    }
    private String userType;
    /**
     * Set only from the reply to the code request, so submit relies on a code request having
     * succeeded first.
     */
    private String user_id;
    private void iniView() {
        get_code = (Button) findView(R.id.get_code);
        get_code.setOnClickListener(this);

        mobile=(EditText) findView(R.id.mobile);
        if("0".equals(userType)) {
            tips="用户名/手机号/身份证号";
        }else{
            tips="用户名/统一社会信用代码";
        }
        mobile.setHint(tips);
        input_code=(EditText)findViewById(R.id.input_code);
        getCode=(ImageView)findViewById(R.id.getCode);
        // The captcha image and its text come from the same CodeUtils instance. The code field
        // keeps the text that checkInput compares against.
        codeUtils = CodeUtils.getInstance();
        bitmap = codeUtils.createBitmap();
        getCode.setImageBitmap(bitmap);
        code=codeUtils.getCode();
        getCode.setOnClickListener(this);
        // Built with a 60000 ms span and a 1000 ms step on the get_code button, but started only
        // when the code request succeeds.
        time=new TimeCountUtil(60000,1000,get_code,this);

        password=(EditText)findViewById(R.id.password);
        password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        password2=(EditText)findViewById(R.id.password2);
        password2.setTransformationMethod(PasswordTransformationMethod.getInstance());
        img_code=(EditText)findViewById(R.id.img_code);

        personage_register=(Button)findViewById(R.id.personage_register);
        personage_register.setOnClickListener(this);
    }
    private EditText mobile;
    private ImageView getCode;
    /**
     * 图形验证码
     */
    private CodeUtils codeUtils;
    /**
     * 图形验证码位图
     */
    private Bitmap bitmap;

    /**
     * 图形验证码
     */
    private String code;
    private Button get_code;

    private EditText input_code;
    private TimeCountUtil time;
    private EditText password;
    private EditText password2;
    private EditText img_code;
    private Button personage_register;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_code:
                String phone = mobile.getText().toString().trim();
                // The trimmed account must not be empty. The message reuses tips, so it names the
                // fields that fit this userType.
                if (phone.isEmpty()) {
                    Utils.getInstance().showDialog(this,tips+"不能为空");
                    return;
                }
                LoadingDialog.getInstance().showLoadingDialog(mActivity);
                // The 0 passed here is the request code that onHttpSuccess matches in case 0.
                if("0".equals(userType)) {
                    GetPhoneCode.getGode(mActivity, phone, "14", 0, this);
                }else{
                    GetPhoneCode.getGode(mActivity, phone, "15", 0, this);
                }
                break;
            case R.id.personage_register:
                checkInput();
                break;
            case R.id.getCode:
                // Tapping the image draws a new captcha and replaces code, so a value typed for
                // the old image no longer matches.
                bitmap = codeUtils.createBitmap();
                getCode.setImageBitmap(bitmap);
                code = codeUtils.getCode();
                break;
            default:
                break;
        }
    }

    private void submit() {
        LoadingDialog.getInstance().showLoadingDialog(mActivity);
        Map<String,Object> cList = new HashMap<String,Object>();
        cList.put("loginAccountId",user_id);
        cList.put("validateCode",input_code.getText().toString());
        // Only the MD5 hash of the new password is sent. password2 serves only the match check in
        // checkInput.
        cList.put("newPassword",MD5Encoder.getMD5Str(password.getText().toString()));
        RequestBody requestObj= RequestBody.getRequestBody(cList);
        // Request code 1 is the one that onHttpSuccess matches in case 1.
        XHttpMangerUtil.sendPost(mActivity, JSON.toJSONString(requestObj), "", ConstantsAccount.URL_UC01006, LoginActivity.class,
                1, this);
    }

    @Override
    public void onHttpSuccess(int requestCode, String response) {
        // Replies with any request code other than 0 or 1 are ignored.
        switch (requestCode){
            case 0:
                try {
                    // If the reply lacks loginAccountId, getString throws and the exception is
                    // only printed. Neither the toast nor the countdown happens, and user_id keeps
                    // its earlier value.
                    JSONObject object = new JSONObject(response);
                    user_id=object.getString("loginAccountId");
                    showShortToast("发送成功");
                    time.start();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                //修改密码成功
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                ToastUtils.show(getBaseContext(), "修改成功", Toast.LENGTH_SHORT);
                // The tracked activities are closed before the login screen opens, so the password
                // flow does not remain behind it.
                AppManager.getAppManager().finishAllActivity();//关闭所有activity
                // The login flag is cleared in both MyApplication and XHttpMangerUtil, so the user
                // has to sign in again with the new password.
                MyApplication.isLogin = false;
                XHttpMangerUtil.setLogin(false);
                //跳转到登录界面
                Intent intent = new Intent(this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                break;

        }
    }

    @Override
    public void onHttpFailure(int requestCode, String response) {
        // A failure for either request code refreshes the login flag from XHttpMangerUtil and
        // shows the server's response text in a dialog.
        MyApplication.isLogin = XHttpMangerUtil.isLogin();
        Utils.getInstance().showDialog(mActivity,response);
    }
    /**
     * 获取验证码
     */
    private void getServerCode() {
        String phone = mobile.getText().toString().trim();
        com.alibaba.fastjson.JSONObject body = new com.alibaba.fastjson.JSONObject();
        com.alibaba.fastjson.JSONObject commen = new com.alibaba.fastjson.JSONObject();
        commen.put("tRecInpage", "10");
        commen.put("tPageJump", "1");
        commen.put("tStsTraceId", "110567890");
        commen.put("txnIttChnlCgyCode", "AC02C001");
        commen.put("txnIttChnlId", "C001C000000001000000000");
        com.alibaba.fastjson.JSONObject body1 = new com.alibaba.fastjson.JSONObject();
        body1.put("step","1");
        body1.put("user_name",phone);
        body1.put("user_type",userType);
        body1.put("sms_code","");
        body1.put("new_pass","");
        body1.put("user_id","");
        body.put("txnCommCom",commen);
        body.put("txnBodyCom",body1);

        XHttpMangerUtil.sendPost(ForgetPasswordActivity.this,
                CommonUtils.getInstance().getEncyptRequestBody(
                        ForgetPasswordActivity.this, body.toString()),
                CommonUtils.getInstance().getEncyptRequestHeader(
                        ForgetPasswordActivity.this, ""),
                DataCenter.URL_FSX01005, LoginActivity.class,
                new XHttpMangerUtil.HttpManagerCallback() {
                    @Override
                    public void onSuccess(String response) {
                        MyApplication.isLogin = XHttpMangerUtil.isLogin();
                        ToastUtils.show(getBaseContext(), "发送成功", Toast.LENGTH_SHORT);
                        try {
                            JSONObject json = new JSONObject(response);
                            user_id=json.getString("user_id");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFailure(String response) {
                        MyApplication.isLogin = XHttpMangerUtil.isLogin();
                        Utils.getInstance().showDialog(ForgetPasswordActivity.this,response);
                    }
                });
    }

    private void checkInput() {
        // The checks run in a fixed order, and the first failure shows its message and returns, so
        // a tap produces at most one dialog.
        if (mobile.getText().toString().isEmpty()) {
            Utils.getInstance().showDialog(this,"请输入用户名");

            return;
        }
        if (input_code.getText().toString().isEmpty()) {
            Utils.getInstance().showDialog(this,"请输入短信验证码");
            return;
        }

        if (password.getText().toString().isEmpty()) {
            Utils.getInstance().showDialog(this,"请输入密码");
            return;
        }
        if (password2.getText().toString().isEmpty()) {
            Utils.getInstance().showDialog(this,"请确认密码");

            return;
        }
        // The exact match is checked before the format rule, so mismatched entries are reported
        // even when each would pass that rule.
        if (!password.getText().toString().equals(password2.getText().toString())) {
            Utils.getInstance().showDialog(this,"两次输入密码不一致，请重新输入");
            return;
        }
        if(!RegularString.checkPassword(password.getText().toString())){
            Utils.getInstance().showDialog(this,"密码必须是6-16位数字和字母组合");

            return;
        }
        // The input is trimmed and compared ignoring case. For a code of "aB3d", the entry "ab3D "
        // is accepted. A failure here leaves the same captcha image in place.
        if (!code.equalsIgnoreCase(img_code.getText().toString().trim())) {
            Utils.getInstance().showDialog(this,"请输入正确的图形验证码");
            return;
        }

        submit();
    }
}

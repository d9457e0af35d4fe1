/*
 * Password-change screen. iniView reads the saved login token, links the SMS-code button to a
 * 60-second countdown, builds a local image captcha through CodeUtils and masks the three password
 * fields. Tapping the code button starts the countdown and requests an SMS code under request code
 * 1, and the result comes back through the onHttpSuccess and onHttpFailure overrides. Submitting
 * runs checkInput, which stops at the first rule that fails and shows a dialog. Only when every
 * rule passes does commit send MD5 strings of the old and new passwords, together with the SMS
 * code, to URL_UC01005. On success it opens the login screen and closes this one.
 */
package llbt.ccb.dxga.ccbs.mine.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.ga.utils.TimeCountUtil;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.RegularString;
import llbt.ccb.dxga.base.constant.ConstantsMine;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.request.GetPhoneCode;
import llbt.ccb.dxga.utils.CodeUtils;
import llbt.ccb.dxga.utils.MD5Encoder;
import llbt.ccb.dxga.utils.Utils;

public class UpdatePasswordActivity extends BaseActivity implements View.OnClickListener {
    private EditText oldPassword;
    private EditText newPassword;
    private EditText newPassword2;
    private Button personage_register;
    private CodeUtils codeUtils;
    /**
     * Holds the text of the captcha most recently drawn into bitmap; both are read together each
     * time a captcha is made.
     */
    private String code;
    private Bitmap bitmap;
    private Button get_code;
    private EditText input_code;
    private String token;
    /**
     * Countdown tied to get_code, started before each SMS request.
     */
    private TimeCountUtil time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        setTitle("密码修改");
        iniView();

    }

    private void iniView() {
        token = (String) ObjectSaveToSP.getObjectFromShare(getBaseContext(), "Login_Token", "Login_Token"); //xml文件保存token
        get_code = (Button) findView(R.id.get_code);
        get_code.setOnClickListener(this);
        input_code = (EditText) findViewById(R.id.input_code);
        // 60000 ms in total with 1000 ms ticks, which gives 60 one-second steps on the get_code
        // button.
        time = new TimeCountUtil(60000, 1000, get_code, this);
        codeUtils = CodeUtils.getInstance();
        bitmap = codeUtils.createBitmap();
        // getCode is read after createBitmap, so code holds the text of the image just built.
        code = codeUtils.getCode();

        //旧密码
        oldPassword = (EditText) findViewById(R.id.oldPassword);
        // PasswordTransformationMethod shows the typed characters as dots; the same is done for
        // both new-password fields.
        oldPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        //新密码
        newPassword = (EditText) findViewById(R.id.newPassword);
        newPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        //再次输入密码
        newPassword2 = (EditText) findViewById(R.id.newPassword2);
        newPassword2.setTransformationMethod(PasswordTransformationMethod.getInstance());

        //提交按钮
        personage_register = (Button) findViewById(R.id.personage_register);
        personage_register.setOnClickListener(this);

    }

    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_code:
                // The countdown starts before the request is sent, so it runs whether or not
                // sending succeeds.
                time.start();
                getServerCode();
                break;
            case R.id.getCode://生成验证码
                bitmap = codeUtils.createBitmap();
                code = codeUtils.getCode();
                break;
            case R.id.personage_register://提交修改
                checkInput();
                break;


        }
    }

    /**
     * 获取短信验证码
     */
    private void getServerCode() {
        // User type 10 maps to client type "05", and any other type, for example 20, gives "06".
        // Request code 1 links the reply to the two callbacks below.
        int userType = DataCenter.getInstance().bean.getUser_Type();
        String clientType = userType == 10 ? "05" : "06";
        GetPhoneCode.getGodeToken(this, token, clientType, 1, this);
    }

    @Override
    public void onHttpSuccess(int requestCode, String result) {
        // The base class handles the reply first; this screen adds a toast only for request code
        // 1.
        super.onHttpSuccess(requestCode, result);
        if (requestCode == 1) {
            showShortToast("发送成功");
        }

    }

    @Override
    public void onHttpFailure(int requestCode, String errorMsg) {
        super.onHttpFailure(requestCode, errorMsg);
        if (requestCode == 1) {
            showShortToast(errorMsg);
        }

    }

    //校验输入后提交
    private void checkInput() {

        // Checks run in this order: SMS code, old password, new password, confirmation, match,
        // format. Example: new "abc123" and confirmation "abc124" are both non-empty, so the
        // mismatch dialog shows and the format check never runs.
        if (input_code.getText().toString().isEmpty()) {
            Utils.getInstance().showDialog(this, "请输入短信验证码");
        } else if (oldPassword.getText().toString().isEmpty()) {
            Utils.getInstance().showDialog(this, "请输入原密码");
        } else if (newPassword.getText().toString().isEmpty()) {
            Utils.getInstance().showDialog(this, "请输入新密码");
        } else if (newPassword2.getText().toString().isEmpty()) {
            Utils.getInstance().showDialog(this, "请确认新密码");
        } else if (!newPassword.getText().toString().equals(newPassword2.getText().toString())) {
            Utils.getInstance().showDialog(this, "两次输入密码不一致，请重新输入");
        } else if (!RegularString.checkPassword(newPassword.getText().toString())) {
            Utils.getInstance().showDialog(this, "密码必须是6-16位数字和字母组合");
        } else {
            commit();
        }
    }

    private void commit() {
        JSONObject postObj = new JSONObject();
        JSONObject commParams = new JSONObject();
        // txnCommCom carries fixed paging and channel fields; the change itself goes in
        // txnBodyCom.
        commParams.put("tRecInpage", "10");
        commParams.put("tPageJump", "1");
        commParams.put("tStsTraceId", "110567890");
        commParams.put("txnIttChnlCgyCode", "AC02C001");
        commParams.put("txnIttChnlId", "C001C000000001000000000");

        JSONObject bodyParams = new JSONObject();
        //修改密码
        bodyParams.put("oldPassword", MD5Encoder.getMD5Str(oldPassword.getText().toString()));
        bodyParams.put("validateCode", input_code.getText().toString());
        bodyParams.put("newPassword", MD5Encoder.getMD5Str(newPassword.getText().toString()));

        postObj.put("txnCommCom", commParams);
        postObj.put("txnBodyCom", bodyParams);

        // Posts with the token read in iniView; the callback sends success and failure to the two
        // handlers below.
        XHttpMangerUtil.sendPost(this, postObj.toString(), token, ConstantsMine.URL_UC01005, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String result) {
                ToastUtils.show(getBaseContext(), "修改成功", Toast.LENGTH_SHORT);
                // After a successful change the login screen opens and this one finishes, so the
                // next sign-in uses the new password.
                startActivity(LoginActivity.class);
                finish();
            }

            @Override
            public void onFailure(String errorMassage) {
                // Server errors appear in a dialog and the screen stays open for another try.
                Utils.getInstance().showDialog(UpdatePasswordActivity.this, errorMassage);
            }
        });
    }
}

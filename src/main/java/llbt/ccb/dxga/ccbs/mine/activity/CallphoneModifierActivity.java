/*
 * Lets a logged-in user change the phone number bound to their account. The original-number field
 * is prefilled from the user bean in DataCenter. Requesting a code and submitting both re-check
 * that the typed original number matches that bean's mobile. Submitting runs two posts in a fixed
 * order: a check request carrying type "5" and the new number, then, only if that succeeds, the
 * binding change with the hashed password, new number and SMS code. The login token read from
 * shared preferences in onCreate is sent with every request.
 */
package llbt.ccb.dxga.ccbs.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.ga.utils.StringUtil;
import com.symetor.fintech.app.commons.ga.utils.TimeCountUtil;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.base.RegularString;
import llbt.ccb.dxga.base.constant.ConstantsMine;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.ccbs.login.bean.UserInfo;
import llbt.ccb.dxga.request.GetPhoneCode;
import llbt.ccb.dxga.utils.MD5Encoder;
import llbt.ccb.dxga.utils.Utils;

//修改手机号
public class CallphoneModifierActivity extends BaseActivity implements View.OnClickListener  {
    private EditText input_verifiation_code;
    private EditText input_new_phone;
    private EditText input_raw_phone;
    private EditText input_modeifier_password;
    private Button gain_verifiation_code;
    private Button submit_alter_phone;
    /**
     * Countdown attached to the get-code button; it is built in initView and started only after
     * every original-number check has passed.
     */
    private TimeCountUtil time;
    private String mobile;
    private UserInfo bean;
    private String raw_phone;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cellphone_modifier);
        setTitle(getString(R.string.cellphone));
        // Cached before initView, because initView reads the mobile from this bean.
        bean = DataCenter.getInstance().getBean();
        // The token is read after the views are wired, but no click can be handled before onCreate
        // returns, so the token is set before any request needs it.
        initView();
        //获取token
        token = (String) ObjectSaveToSP.getObjectFromShare(CallphoneModifierActivity.this, "Login_Token", "Login_Token");
    }

    private void initView() {
        input_raw_phone = findView(R.id.input_raw_phone);//输入原手机号
        //原手机号显示出来
        input_raw_phone.setText(DataCenter.getInstance().getBean().getMobile());
        input_verifiation_code = findView(R.id.input_verifiation_code);//输入验证码
        input_new_phone = findView(R.id.input_new_phone);//输入新手机号
        input_modeifier_password = findView(R.id.input_modeifier_password);
        gain_verifiation_code = findView(R.id.gain_verifiation_code);
        submit_alter_phone = findView(R.id.submit_alter_phone);
        // Counts down 60000 ms in 1000 ms ticks, which is 60 ticks of one second.
        time = new TimeCountUtil(60000, 1000, gain_verifiation_code, this);
        gain_verifiation_code.setOnClickListener(this);
        submit_alter_phone.setOnClickListener(this);
        mobile = bean.getMobile();
        raw_phone = input_raw_phone.getText().toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The checks run in order: empty, format, no mobile on the bean, then mismatch with
            // the bean. The first one that fails shows a dialog and returns, so neither the
            // countdown nor the request starts.
            case R.id.gain_verifiation_code://获取验证码
                if (input_raw_phone.getText().toString().isEmpty()) {
                    Utils.getInstance().showDialog(CallphoneModifierActivity.this, "原手机号码不能为空");
                    return;
                }
                if (!RegularString.checkPhoneNumber(input_raw_phone.getText().toString())) {
                    Utils.getInstance().showDialog(CallphoneModifierActivity.this, "请输入正确的原手机号码");
                    return;
                }
                if (DataCenter.getInstance().getBean().getMobile() == null) {
                    Utils.getInstance().showDialog(CallphoneModifierActivity.this, "该用户没有手机号,不能进行操作");
                    return;
                }
                if (!DataCenter.getInstance().getBean().getMobile().equals(input_raw_phone.getText().toString())) {
                    Utils.getInstance().showDialog(CallphoneModifierActivity.this, "原手机号码不正确");
                    return;
                }
                // The countdown starts before the request is sent, so it runs whether or not the
                // code request succeeds.
                time.start();
                requestCode();
                break;
            // Repeats the four original-number checks, then requires a non-empty code, a valid new
            // number and a password that passes RegularString.checkPassword.
            case R.id.submit_alter_phone://提交
                if (input_raw_phone.getText().toString().isEmpty()) {
                    Utils.getInstance().showDialog(CallphoneModifierActivity.this, "原手机号码不能为空");
                    return;
                }
                if (!RegularString.checkPhoneNumber(input_raw_phone.getText().toString())) {
                    Utils.getInstance().showDialog(CallphoneModifierActivity.this, "请输入正确的原手机号码");
                    return;
                }
                if (DataCenter.getInstance().getBean().getMobile() == null) {
                    Utils.getInstance().showDialog(CallphoneModifierActivity.this, "该用户没有手机号,不能进行操作");
                    return;
                }
                if (!DataCenter.getInstance().getBean().getMobile().equals(input_raw_phone.getText().toString())) {
                    Utils.getInstance().showDialog(CallphoneModifierActivity.this, "原手机号码不正确");
                    return;
                }
                if (input_verifiation_code.getText().toString().isEmpty()) {
                    Utils.getInstance().showDialog(CallphoneModifierActivity.this, "请输入验证码");
                    return;
                }
                if (input_new_phone.getText().toString().isEmpty()) {
                    Utils.getInstance().showDialog(CallphoneModifierActivity.this, "新手机号码不能为空");
                    return;
                }
                if (!RegularString.checkPhoneNumber(input_new_phone.getText().toString())) {
                    Utils.getInstance().showDialog(CallphoneModifierActivity.this, "请输入正确的新手机号码");
                    return;
                }
                if (input_modeifier_password.getText().toString().isEmpty()) {
                    Utils.getInstance().showDialog(CallphoneModifierActivity.this, "密码不能为空");
                    return;
                }
                if (!RegularString.checkPassword(input_modeifier_password.getText().toString())) {
                    Utils.getInstance().showDialog(CallphoneModifierActivity.this, "密码必须是6-16位数字和字母组合");
                    return;
                }
                // Submission starts with the check request; requestSubmit runs only from that
                // request's success callback.
                requestFSX01001();
                break;
        }
    }

    /**
     * The code type is "03" when the user type equals 10 and "04" otherwise. Tag 1 lets
     * onHttpSuccess and onHttpFailure recognise the reply.
     */
    private void requestCode() {
        //按用户类型选择验证码类型
        GetPhoneCode.getGodeToken(CallphoneModifierActivity.this, token, DataCenter.getInstance().bean.getUser_Type() == 10 ? "03" : "04", 1, this);
    }

    @Override
    public void onHttpSuccess(int tag, String result) {
        // Tag 1 is the only tag this activity sends, used by the code request.
        if (tag == 1) {
            showShortToast("发送成功");
        }
    }


    @Override
    public void onHttpFailure(int tag, String errorMsg) {
        // The base handler runs first, and then a code-request failure also shows its message as a
        // toast.
        super.onHttpFailure(tag, errorMsg);
        if (tag == 1) {
            showShortToast(errorMsg);
        }
    }

    /**
     * Builds the request envelope: txnCommCom holds fixed channel fields and txnBodyCom holds the
     * change. The password is sent as the MD5 hash of the typed text, not as plain text.
     */
    private void requestSubmit() {
        LoadingDialog.getInstance().showLoadingDialog(CallphoneModifierActivity.this);
        //创建最外层大的jsonObject
        JSONObject jsonObjectTotal = new JSONObject();
        //创建公共部分的jsonObject
        JSONObject jsonObjectComm = new JSONObject();
        jsonObjectComm.put("txnIttChnlId", "C001C000000001000000000");
        jsonObjectComm.put("txnIttChnlCgyCode", "AC02C001");
        //创建Body部分的jsonObject
        JSONObject jsonObjectBody = new JSONObject();
        jsonObjectBody.put("loginPassword", MD5Encoder.getMD5Str(input_modeifier_password.getText().toString()));
        jsonObjectBody.put("bindingType", "mobile");
        jsonObjectBody.put("bindingVal", input_new_phone.getText().toString());
        jsonObjectBody.put("smsCode", input_verifiation_code.getText().toString());
        jsonObjectTotal.put("txnCommCom", jsonObjectComm);
        jsonObjectTotal.put("txnBodyCom", jsonObjectBody);
        XHttpMangerUtil.sendPost(CallphoneModifierActivity.this, jsonObjectTotal.toString(), token, ConstantsMine.URL_UC10101, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String response) {
                ToastUtils.show(CallphoneModifierActivity.this, "修改成功", Toast.LENGTH_SHORT);
                // Updates the locally held number. If the bean has no contact mobile, the mobile
                // field gets the new number; otherwise only the contact mobile changes and the
                // mobile stays as it was.
                if (StringUtil.isEmpty(DataCenter.getInstance().getBean().getContactMobile(), true)) {
                    DataCenter.getInstance().getBean().setMobile(input_new_phone.getText().toString());
                } else {
                    DataCenter.getInstance().getBean().setContactMobile(input_new_phone.getText().toString());
                }
            }

            @Override
            public void onFailure(String msg) {
                Utils.getInstance().showDialog(CallphoneModifierActivity.this, msg);
            }
        });
    }

    /**
     * First step of submission, posting type "5" with the new number to URL_UC99001 in the same
     * envelope layout as requestSubmit.
     */
    private void requestFSX01001() {
        LoadingDialog.getInstance().showLoadingDialog(CallphoneModifierActivity.this);
        //创建最外层大的jsonObject
        JSONObject jsonObjectTotal = new JSONObject();
        //创建公共部分的jsonObject
        JSONObject jsonObjectComm = new JSONObject();
        jsonObjectComm.put("txnIttChnlId", "C001C000000001000000000");
        jsonObjectComm.put("txnIttChnlCgyCode", "AC02C001");
        //创建Body部分的jsonObject
        JSONObject jsonObjectBody = new JSONObject();
        jsonObjectBody.put("type", "5");
        jsonObjectBody.put("field", input_new_phone.getText().toString());
        jsonObjectTotal.put("txnCommCom", jsonObjectComm);
        jsonObjectTotal.put("txnBodyCom", jsonObjectBody);
        XHttpMangerUtil.sendPost(CallphoneModifierActivity.this, jsonObjectTotal.toString(), token, ConstantsMine.URL_UC99001, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String response) {
                // The global login flag is refreshed from XHttpMangerUtil after the call on both
                // success and failure.
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                // The binding change is sent only after the check request succeeds.
                requestSubmit();
            }

            @Override
            public void onFailure(String msg) {
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                Utils.getInstance().showDialog(CallphoneModifierActivity.this, msg);
            }
        });
    }
}

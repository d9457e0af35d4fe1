/*
 * Verifies the user with an SMS code and then sends the account-cancellation request. onCreate
 * reads cancelType and cancelReason from the extras that WriteOffActivity put in, and fills the
 * mobile field from the shared user bean. The code button checks the number, starts a 60-second
 * countdown on itself and calls requestCode, whose loading dialog onHttpSuccess or onHttpFailure
 * closes. The submit button asks for confirmation and then calls writeOff, which on success posts
 * the AuthenBean that closes WriteOffActivity, clears the login flags and opens LoginActivity.
 */
package llbt.ccb.dxga.ccbs.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.symetor.fintech.app.commons.ga.utils.TimeCountUtil;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.ga.widget.dialog.MessageDialog;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;

import java.util.HashMap;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.base.RegularString;
import llbt.ccb.dxga.base.constant.ConstantsMine;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.ccbs.login.bean.UserInfo;
import llbt.ccb.dxga.ccbs.mine.bean.AuthenBean;
import llbt.ccb.dxga.request.GetPhoneCode;
import llbt.ccb.dxga.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * 注销
 */

public class WriteOffForCodeActivity extends BaseActivity implements View.OnClickListener {

    private Button txt_code, btn_write_off;
    private EditText ed_mobile, ed_code;
    private TimeCountUtil time;
    /**
     * Both stay null if the screen starts without extras, and writeOff then passes them on
     * unchanged.
     */
    private String cancelType;
    private String cancelReason;
    private UserInfo info;
    private String reason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_off_for_code);
        setTitle("注销");

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                cancelType = bundle.getString("cancelType");
                cancelReason = bundle.getString("cancelReason");
            }
        }
        // The bean must already be loaded, since getMobile is called on it right away.
        info = DataCenter.getInstance().bean;

        String mobile = info.getMobile();
        ed_mobile = (EditText) findView(R.id.ed_write_off_mobile);
        ed_mobile.setText(mobile);

        ed_code = (EditText) findView(R.id.ed_write_off_code);

        txt_code = (Button) findView(R.id.txt_write_off_code);
        txt_code.setOnClickListener(this);

        btn_write_off = (Button) findView(R.id.btn_write_off);
        btn_write_off.setOnClickListener(this);

        // 60000 ms in total with a 1000 ms tick, bound to txt_code; start() is called only after
        // the number passes both checks.
        time = new TimeCountUtil(1000 * 60, 1000, txt_code, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.txt_write_off_code:
                // An empty field and a malformed number each get their own dialog and return
                // before the countdown starts, so no request goes out.
                if (ed_mobile.getText().toString().isEmpty()) {
                    Utils.getInstance().showDialog(this, "手机号码不能为空");
                    return;
                }
                if (!RegularString.checkPhoneNumber(ed_mobile.getText().toString())) {
                    Utils.getInstance().showDialog(this, "请输入正确的手机号码");
                    return;
                }
                // The countdown starts before the request, so it keeps running even if sending
                // fails.
                time.start();
                requestCode();
                break;
            case R.id.btn_write_off:
                // The request runs only from the Yes handler, after the confirmation is closed; No
                // only closes it. writeOff reads ed_code as it stands, so an empty entry goes out
                // as an empty validateCode.
                Utils.getInstance().showDialog2Btn2(this,"您正在注销该账号，是否继续？" , "继续", "返回", new MessageDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        Utils.getInstance().dissDialog2Btn();
                        writeOff();
                    }
                }, new MessageDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        Utils.getInstance().dissDialog2Btn();
                    }
                });
                break;
        }
    }

    //请求验证码
    private void requestCode() {
        LoadingDialog.getInstance().showLoadingDialog(this);
        // The stored login token and the user-type code go to GetPhoneCode with id 1 and this
        // activity.
        String token = (String) ObjectSaveToSP.getObjectFromShare(this, "Login_Token", "Login_Token");
        // User_Type 10 sends "07". Every other value sends "08".
        String userType = DataCenter.getInstance().bean.getUser_Type() == 10 ? "07" : "08";
        GetPhoneCode.getGodeToken(this, token, userType, 1, this);
    }

    /**
     * Any success, whatever its id, hides the loader and toasts "sent"; the json is not inspected
     * here.
     */
    @Override
    public void onHttpSuccess(int what, String json) {
        super.onHttpSuccess(what, json);
        LoadingDialog.getInstance().dissMissLoadingDialog();
        showShortToast("发送成功");

    }

    /**
     * A failure closes the loader and shows the message in a dialog; the countdown is not reset.
     */
    @Override
    public void onHttpFailure(int what, String message) {
        super.onHttpFailure(what, message);
        LoadingDialog.getInstance().dissMissLoadingDialog();
        Utils.getInstance().showDialog(this, message);

    }


    /**
     * Builds a fastjson body with a channel header (txnCommCom) and the code, type and reason
     * (txnBodyCom). It also sets two HTTP headers: C-User-Message, holding the user id as JSON,
     * and C-Dynamic-Password-Foruser, holding the login token.
     */
    private void writeOff() {
        LoadingDialog.getInstance().showLoadingDialog(WriteOffForCodeActivity.this);
        String User_Id = (String) ObjectSaveToSP.getObjectFromShare(WriteOffForCodeActivity.this, "User_Id", "User_Id");
        info.getUser_Type();
        JSONObject pByJsonObject = new JSONObject();

        JSONObject head = new JSONObject();
        head.put("txnIttChnlId", "C001C000000001000000000");
        head.put("txnIttChnlCgyCode", "AC02C001");


        JSONObject param = new JSONObject();
        param.put("validateCode", ed_code.getText().toString());
        param.put("cancelType", cancelType);
        param.put("cancelReason", cancelReason);

        pByJsonObject.put("txnCommCom", head);
        pByJsonObject.put("txnBodyCom", param);

        HashMap<String, String> map = new HashMap<>();
        org.json.JSONObject message = new org.json.JSONObject();
        // org.json's put declares a checked JSONException, hence the try; if it throws, the stack
        // trace is printed and the header then carries "{}".
        try {
            message.put("User_Id", info.getUser_Id());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("C-User-Message", message.toString());
        map.put("C-Dynamic-Password-Foruser", (String) ObjectSaveToSP.getObjectFromShare(getBaseContext(), "Login_Token", "Login_Token"));


        XHttpMangerUtil.sendPost(this, pByJsonObject.toString(), map, ConstantsMine.URL_UC99002, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String result) {
                // isLogin is first copied from the helper and then set to false a few lines down,
                // so after success both flags read logged out.
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                LoadingDialog.getInstance().dissMissLoadingDialog();
                // Posting "关闭" makes WriteOffActivity's isFinish close that screen; this activity
                // is not finished here before LoginActivity opens.
                EventBus.getDefault().post(new AuthenBean("关闭"));
                LogUtils.e("long", "返回结果:" + result);
                ToastUtils.show(WriteOffForCodeActivity.this, "注销成功", Toast.LENGTH_SHORT);
                MyApplication.isLogin = false;
                XHttpMangerUtil.setLogin(false);
                startActivity(LoginActivity.class);

            }

            @Override
            public void onFailure(String message) {
                // On failure the user stays on this screen with the message toasted, so the code
                // can be entered again.
                LoadingDialog.getInstance().dissMissLoadingDialog();
                ToastUtils.show(WriteOffForCodeActivity.this, message, Toast.LENGTH_SHORT);
            }
        });
    }
}

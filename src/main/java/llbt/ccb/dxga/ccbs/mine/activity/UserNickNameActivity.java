/*
 * Nickname editor. Submit first rejects empty input with a toast, then checks the value with
 * Utils.isLegalNickName, and only then runs modifier. modifier shows a loading dialog, writes the
 * nickname into the cached user bean and posts a binding request of type "nickname" to URL_UC10101
 * with the saved token. On success the new nickname goes back to the caller as the "nickName"
 * extra with RESULT_OK, and the screen finishes.
 */
package llbt.ccb.dxga.ccbs.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.base.constant.ConstantsMine;
import llbt.ccb.dxga.ccbs.login.LoginActivity;
import llbt.ccb.dxga.utils.Utils;

public class UserNickNameActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "kjnjk";
    private EditText user_nick_name;
    private String userId = "";
    private Button submit;
    private String nickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_nick_name);
        setTitle(getString(R.string.personal_name));
        initView();
    }

    private void initView() {
        user_nick_name = (EditText) findView(R.id.user_nick_name);

        submit = (Button) findView(R.id.submit);
        submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // The empty case gets a short toast; non-empty input goes through checkInput,
                // which reports problems in a dialog.
                if (user_nick_name.getText().toString().isEmpty()) {
                    ToastUtils.show(this, "昵称不能为空", Toast.LENGTH_SHORT);
                } else {
                    if (checkInput()) {
                        modifier();
                    }
                }
                break;

        }
    }

    /**
     * Returns false after showing the dialog; the message states the rule as Chinese characters,
     * digits and letters, 4 to 20 characters.
     */
    private boolean checkInput() {
        if (!Utils.isLegalNickName(user_nick_name.getText().toString())) {
            Utils.getInstance().showDialog(this, "昵称不合法,仅支持中文、数字、大小写字母(4-20字符)");
            return false;
        }
        return true;
    }

    public void modifier() {
        LoadingDialog.getInstance().showLoadingDialog(this);
        // The cached user bean gets the new nickname before the request is posted.
        DataCenter.getInstance().getBean().setNickname(user_nick_name.getText().toString());
        String token = (String) ObjectSaveToSP.getObjectFromShare(this, "Login_Token", "Login_Token"); //xml文件保存token

        JSONObject postObj = new JSONObject();
//body体
        JSONObject bodyParams = new JSONObject();

        // The change is sent as a binding pair, a type plus a value, inside txnBodyCom alone, with
        // no txnCommCom block.
        bodyParams.put("bindingType", "nickname");
        bodyParams.put("bindingVal", user_nick_name.getText().toString());
        postObj.put("txnBodyCom", bodyParams);
        XHttpMangerUtil.sendPost(this, postObj.toJSONString(), token, ConstantsMine.URL_UC10101, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
                // Copies the HTTP helper's login flag back into MyApplication.isLogin after the
                // call returns.
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                ToastUtils.show(UserNickNameActivity.this, "昵称修改成功！", Toast.LENGTH_SHORT);
                Intent intent = new Intent();
                // The caller, started for a result, reads the new name from the "nickName" extra.
                intent.putExtra("nickName", user_nick_name.getText().toString());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(String errorMassage) {
                // The loading dialog is dismissed on both outcomes, so a failure leaves the screen
                // ready for another attempt.
                LoadingDialog.getInstance().dissMissLoadingDialog();
                ToastUtils.show(UserNickNameActivity.this, errorMassage, Toast.LENGTH_SHORT);
            }
        });
    }
}

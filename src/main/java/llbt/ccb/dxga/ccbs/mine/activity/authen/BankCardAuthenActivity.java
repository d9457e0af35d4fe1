/*
 * Collects name, ID card number, bank card number and mobile number, checks them locally, then
 * hands them to AuthenController as verification type 2. When the controller reports success,
 * sendAuthInfo posts the name and ID to the URL_UC10004 endpoint with the stored login token in
 * the headers. When that request succeeds, it broadcasts an "已认证" AuthenBean on EventBus, writes
 * the ID and name into the UserInfo that DataCenter holds, and closes the screen. Either failure
 * shows a toast and leaves the form filled in so the user can retry.
 */
package llbt.ccb.dxga.ccbs.mine.activity.authen;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.ga.utils.GetBusinessIdUtil;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;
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

// 银行卡认证界面
public class BankCardAuthenActivity extends BaseActivity implements View.OnClickListener {

    private EditText ed_bank_card_authen_name;//姓名
    private EditText ed_bank_card_authen_card_id;//身份证号码
    private EditText ed_bank_card_authen_bank_card_num;//银行卡号码
    private EditText ed_bank_card_authen_mobile;//手机号
    private Button btn_bank_card_authen;//立即认证

    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_bank_card_authen);
        setTitle(getString(R.string.bankcard_authen));
        // Assumes DataCenter already holds the logged-in user's UserInfo when this screen opens.
        userId = DataCenter.getInstance().getBean().getUser_Id();
        initView();
    }

    private void initView() {
        ed_bank_card_authen_name = (EditText) findViewById(R.id.ed_bank_card_authen_name);
        ed_bank_card_authen_card_id = (EditText) findViewById(R.id.ed_bank_card_authen_card_id);
        ed_bank_card_authen_bank_card_num = (EditText) findViewById(R.id.ed_bank_card_authen_bank_card_num);
        ed_bank_card_authen_mobile = (EditText) findViewById(R.id.ed_bank_card_authen_mobile);
        btn_bank_card_authen = (Button) findViewById(R.id.btn_bank_card_authen);
        btn_bank_card_authen.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        final String name = ed_bank_card_authen_name.getText().toString();
        final String ID = ed_bank_card_authen_card_id.getText().toString();
        String bankCardNum = ed_bank_card_authen_bank_card_num.getText().toString();
        String mobile = ed_bank_card_authen_mobile.getText().toString();
        // Checks run in this order: name empty, name legal, ID empty, card empty, mobile empty,
        // mobile format, ID format. The first failure is the only message shown. For example, an
        // empty mobile with a malformed ID reports the mobile. Each branch dismisses the shared
        // loading dialog in case one is showing.
        if (TextUtils.isEmpty(name)) {
            LoadingDialog.getInstance().dissMissLoadingDialog();
            ToastUtils.show(this, "请填写真实姓名", Toast.LENGTH_SHORT);
            return;
        }
        if (!Utils.isLegalName(name)) {
            LoadingDialog.getInstance().dissMissLoadingDialog();
            ToastUtils.show(this, "请填写合法姓名", Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(ID)) {
            LoadingDialog.getInstance().dissMissLoadingDialog();
            ToastUtils.show(this, "请填写身份证号", Toast.LENGTH_SHORT);
            return;
        }
        // The bank card number is only checked for being non-empty; its format is left to the
        // controller.
        if (TextUtils.isEmpty(bankCardNum)) {
            LoadingDialog.getInstance().dissMissLoadingDialog();
            ToastUtils.show(this, "请填写银行卡号", Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            LoadingDialog.getInstance().dissMissLoadingDialog();
            ToastUtils.show(this, "请填写手机号码", Toast.LENGTH_SHORT);
            return;
        }
        if (!Utils.getInstance().isTelPhoneNumber(mobile)) {
            LoadingDialog.getInstance().dissMissLoadingDialog();
            ToastUtils.show(this, "请填写正确的手机号码", Toast.LENGTH_SHORT);
            return;
        }
        if (!Utils.getInstance().isIdCardNum(ID)) {
            LoadingDialog.getInstance().dissMissLoadingDialog();
            ToastUtils.show(this, "请填写正确的身份证号", Toast.LENGTH_SHORT);
            return;
        }
        // Only name, ID, mobile and card number are filled in; the remaining string arguments are
        // passed empty.
        AuthenController.getController().authenFromTypes(2, getApplication(), this, "",name, ID, "","", mobile, bankCardNum, new AuthenCallBack() {
            @Override
            public void identifySuccess(Object success) {
                // Only the ID and name are forwarded, so nation and both certificate dates go out
                // as empty strings.
                sendAuthInfo(ID, name, "", "", "");
            }

            @Override
            public void identifyFail() {
                Log.e("long", "认证失败");
                ToastUtils.show(BankCardAuthenActivity.this, "认证失败", Toast.LENGTH_SHORT);
            }
        });
    }
    /**
     * Builds a two-part JSON body: txnCommCom carries fixed channel and paging values, and
     * txnBodyCom carries the identity fields. It sends the body with JSON and tenant headers.
     */
    private void sendAuthInfo(final String idcard, final String realname, String nation, String certEffDate, String certExpDate) {
        JSONObject reqbody = new JSONObject();
        JSONObject txnCommCom = new JSONObject();
        txnCommCom.put("txnIttChnlId", "C001C000000001000000000");
        txnCommCom.put("txnIttChnlCgyCode", "AC02C001");
        txnCommCom.put("tStsTraceId", "110567890");
        txnCommCom.put("tPageJump", "1");
        txnCommCom.put("tRecInPage", "10");

        JSONObject txnBodyCom = new JSONObject();
        txnBodyCom.put("authType", "02");
        txnBodyCom.put("userName", realname);

        // Normalises the nation so it ends with "族": "汉" becomes "汉族", "汉族" is kept, and empty
        // stays empty.
        if (TextUtils.isEmpty(nation)) {
            txnBodyCom.put("nation", "");
        } else {
            if (nation.contains("族")) {
                txnBodyCom.put("nation", nation);
            } else {
                txnBodyCom.put("nation", nation + "族");
            }
        }

        txnBodyCom.put("certType", "111");
        txnBodyCom.put("certNo", idcard);
        txnBodyCom.put("certeffDate", certEffDate);
        txnBodyCom.put("certexpDate", certExpDate);
        txnBodyCom.put("corpName", "");
        txnBodyCom.put("creditCode", "");
        reqbody.put("txnCommCom", txnCommCom);
        reqbody.put("txnBodyCom", txnBodyCom);
        HashMap<String, String> header = new HashMap<>();
        header.put("Content-Type", "application/json");
        // Reads the token saved under "Login_Token" in shared preferences. The cast requires that
        // it was stored as a String.
        header.put("C-Dynamic-Password-Foruser", ((String) ObjectSaveToSP.getObjectFromShare(getBaseContext(), "Login_Token", "Login_Token")));
        header.put("C-App-Id", "GSP_APP_001");
        header.put("C-Tanency-Id", "110000000000");
        header.put("C-Business-Id", GetBusinessIdUtil.getBusinessId(1));
        XHttpMangerUtil.sendPost(this, reqbody.toString(), header, ConstantsMine.URL_UC10004, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String result) {
                // Both callbacks refresh MyApplication.isLogin from XHttpMangerUtil after the
                // request returns.
                MyApplication.isLogin=XHttpMangerUtil.isLogin();
                LogUtils.e("long", "返回结果:" + result);
                ToastUtils.show(BankCardAuthenActivity.this, "您好，实名认证已经完成", Toast.LENGTH_SHORT);
                // Subscribers get the new state before the UserInfo update below, and then the
                // screen closes.
                EventBus.getDefault().post(new AuthenBean("已认证"));
                // Updates the same UserInfo instance and sets it back, so other screens reading
                // DataCenter see the new ID and name.
                UserInfo userInfo = DataCenter.getInstance().getBean();
                userInfo.setIdcard(idcard);
                userInfo.setTruename(realname);
                DataCenter.getInstance().setBean(userInfo);
                BankCardAuthenActivity.this.finish();
            }

            @Override
            public void onFailure(String errorMsg) {
                MyApplication.isLogin=XHttpMangerUtil.isLogin();
                ToastUtils.show(BankCardAuthenActivity.this, errorMsg, Toast.LENGTH_SHORT);
            }
        });

    }

}

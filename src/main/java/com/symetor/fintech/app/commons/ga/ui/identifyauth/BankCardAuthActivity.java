/*
 * Performs bank-card four-element authentication on name, ID number, bank card number and mobile
 * entered by the user. The submit click validates the fields in order and passes them to the cloud
 * bank-card verification. On success it sends a user-info update with the verified name and ID
 * through the presenter. When the update succeeds, an authenticated event is posted, the name and
 * ID are written into the in-memory user info, and the screen closes.
 */
package com.symetor.fintech.app.commons.ga.ui.identifyauth;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.symetor.fintech.app.commons.base.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.cloudauth.CloudAuthListener;
import com.symetor.fintech.app.commons.cloudauth.CloudAuthManage;
import com.symetor.fintech.app.commons.ga.http.bean.request.GspUc10004RequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.UserInfoResponseBean;
import com.symetor.fintech.app.commons.ga.http.constant.RegularStrings;
import com.symetor.fintech.app.commons.ga.http.memory.MemoryData;
import com.symetor.fintech.app.commons.ga.http.presenter.AuthUpdateUserInfoPresenter;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IAuthUpdateUserInfoView;
import com.symetor.fintech.app.commons.ga.ui.GABaseActivity;
import com.symetor.fintech.app.commons.ga.ui.R;
import com.symetor.fintech.app.commons.ga.ui.widget.IDInputEdit;

import org.greenrobot.eventbus.EventBus;

/**
 * 说明：银行卡四要素认证
 */

public class BankCardAuthActivity extends GABaseActivity implements IAuthUpdateUserInfoView {
    private EditText ed_bank_card_authen_name, ed_bank_card_authen_bank_card_num, ed_bank_card_authen_mobile;
    private IDInputEdit ed_bank_card_authen_card_id;
    private Button btn_bank_card_authen;
    /**
     * Reports the update result to onUpdateSuceess. It is created in initView, before any click
     * can use it.
     */
    AuthUpdateUserInfoPresenter mPresenter;
    private String userId;
    private String name, id_2;

    @Override
    protected int getLayout() {
        return R.layout.activity_bank_card_auth;
    }

    @Override
    protected void initView() {
        mPresenter = new AuthUpdateUserInfoPresenter(this);
        setTitle(getString(R.string.bankcard_authen));
        userId = MemoryData.getInstance().getUserInfo().getLoginAccountId();
        ed_bank_card_authen_name = (EditText) findViewById(R.id.ed_bank_card_authen_name);
        ed_bank_card_authen_card_id = (IDInputEdit) findViewById(R.id.ed_bank_card_authen_card_id);
        ed_bank_card_authen_bank_card_num = (EditText) findViewById(R.id.ed_bank_card_authen_bank_card_num);
        ed_bank_card_authen_mobile = (EditText) findViewById(R.id.ed_bank_card_authen_mobile);
        btn_bank_card_authen = (Button) findViewById(R.id.btn_bank_card_authen);
        btn_bank_card_authen.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the submit button is registered, so every click reruns all checks. Name and ID are
        // kept in fields because onUpdateSuceess reads them later. A second click before the result
        // arrives overwrites them, so the verify callback restores the values it verified.
        name = ed_bank_card_authen_name.getText().toString().trim();
        id_2 = ed_bank_card_authen_card_id.getText().toString().trim();
        final String verifiedName = name, verifiedId = id_2;
        String bank_num = ed_bank_card_authen_bank_card_num.getText().toString().trim();
        String mobile = ed_bank_card_authen_mobile.getText().toString().trim();
        // Each check shows its own toast and returns, so only the first problem is reported. The
        // order is name, bank card, ID number, mobile, and emptiness is checked before format for
        // each.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(BankCardAuthActivity.this, "请填写真实姓名", Toast.LENGTH_SHORT);
            return;
        }
        if (!RegularStrings.isLegalName(name)) {
            ToastUtils.show(BankCardAuthActivity.this, "请填写合法姓名", Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(bank_num)) {
            ToastUtils.show(BankCardAuthActivity.this, "请填写银行卡号", Toast.LENGTH_SHORT);
            return;
        }
        if (!RegularStrings.isBankCardNum(bank_num)) {
            ToastUtils.show(BankCardAuthActivity.this, "请填写正确的银行卡号", Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(id_2)) {
            ToastUtils.show(BankCardAuthActivity.this, "请填写身份证号", Toast.LENGTH_SHORT);
            return;
        }
        if (!RegularStrings.isIdCardNum(id_2)) {
            ToastUtils.show(BankCardAuthActivity.this, "请填写正确的身份证号", Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show(BankCardAuthActivity.this, "请填写手机号码", Toast.LENGTH_SHORT);
            return;
        }
        if (!RegularStrings.isTelPhoneNumber(mobile)) {
            ToastUtils.show(BankCardAuthActivity.this, "请填写正确的手机号码", Toast.LENGTH_SHORT);
            return;
        }
        // The account field names from the layout are reordered here to the verifier's order: bank
        // number, ID, name, mobile.
        CloudAuthManage.instance().startBankCardVerify(BankCardAuthActivity.this, bank_num, id_2, name, mobile, new CloudAuthListener() {
            @Override
            public void authSuccess() {
                name = verifiedName;
                id_2 = verifiedId;
                // Unlike the face path, nation and certificate dates are sent empty, with type
                // "02" and no sex set.
                GspUc10004RequestBean requestBean = new GspUc10004RequestBean("02", name, "", "111", id_2, "", "");
                mPresenter.updateUserInfo(requestBean);
            }

            @Override
            public void authFail(String errItem) {
                // A failed verification only logs and shows a toast. The entered fields stay so
                // the user can edit and resubmit.
                Log.e("long", "认证失败");
                showToast("认证失败");
            }
        });
    }

    @Override
    public void onUpdateSuceess() {
        //实名认证成功后更新我的模块数据完成
        showToast("您好，实名认证已经完成");
        EventBus.getDefault().post(new AuthenBean("已认证"));
        UserInfoResponseBean userInfo = MemoryData.getInstance().getUserInfo();
        // Uses the name and ID restored by the verify callback, so they match what was verified
        // and sent in the update.
        userInfo.setCertNo(id_2);
        userInfo.setUserName(name);
        // Stores the modified user object back explicitly after changing certificate number and
        // name.
        MemoryData.getInstance().setUserInfo(userInfo);
        finish();
    }

    @Override
    public void onCancelSuccess() {

    }
}

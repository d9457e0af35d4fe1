/*
 * Collects a name, ID number, bank card number and mobile number for real-name verification,
 * checks every field when the button is tapped, and only then requests phone-state and storage
 * permissions before branching on the card type. The card type goes through the fragment
 * arguments: getInstance stores it and onActivityCreated reads it back. sendAuthInfo builds a
 * two-part JSON body and auth headers from the saved login token, then posts them. On success it
 * publishes an AuthenBean event, updates the cached UserInfo and finishes the host activity.
 */
package llbt.ccb.dxga.ccbs.mine.Fragment;

import android.Manifest;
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
import llbt.ccb.dxga.base.BaseFragment;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.ccbs.login.bean.UserInfo;
import llbt.ccb.dxga.ccbs.mine.bean.AuthenBean;
import llbt.ccb.dxga.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public class BankCardAuthenFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Mirrors getUserVisibleHint after each setUserVisibleHint call.
     */
    protected boolean isVisible = false;
    protected boolean isLoad = false;

    /**
     * Must be non-null when the permission callback runs, because equals is called on it there.
     */
    private String mCardType;// 判断是哪种验证,建行卡验证,他行卡验证,电子渠道认证

    private EditText ed_bank_card_authen_name;
    private EditText ed_bank_card_authen_card_id;
    private EditText ed_bank_card_authen_bank_card_num;
    private EditText ed_bank_card_authen_mobile;
    private Button btn_bank_card_authen;
    /**
     * Read once in initUI from the cached UserInfo, and sent as user_id in sendAuthInfo.
     */
    private String userId;// 用户id

    public BankCardAuthenFragment() {
    }

    /**
     * mCardType is set here and kept in the arguments, so instances must come from this factory
     * for the permission callback to find a card type.
     */
    public static BankCardAuthenFragment getInstance(String cardType) {
        BankCardAuthenFragment fragment = new BankCardAuthenFragment();
        fragment.mCardType = cardType;
        Bundle args = new Bundle();
        args.putString("cardType", cardType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Restores mCardType from the arguments, which the framework keeps when the fragment is
        // recreated through the empty constructor; with no arguments the field keeps whatever
        // getInstance set.
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            mCardType = getArguments().getString("cardType");
        }
    }

    @Override
    public void initUI() {
        // getBean must return a non-null UserInfo by the time the view is built, or this line
        // throws.
        userId = DataCenter.getInstance().getBean().getUser_Id();
        ed_bank_card_authen_name = (EditText) rootView.findViewById(R.id.ed_bank_card_authen_name);
        ed_bank_card_authen_card_id = (EditText) rootView.findViewById(R.id.ed_bank_card_authen_card_id);
        ed_bank_card_authen_bank_card_num = (EditText) rootView.findViewById(R.id.ed_bank_card_authen_bank_card_num);
        ed_bank_card_authen_mobile = (EditText) rootView.findViewById(R.id.ed_bank_card_authen_mobile);
        btn_bank_card_authen = (Button) rootView.findViewById(R.id.btn_bank_card_authen);
        // The fragment is its own listener, and this button is the only view wired to it.
        btn_bank_card_authen.setOnClickListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // super runs first so that getUserVisibleHint below already returns the new value.
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()) {
            isVisible = true;
        } else {
            isVisible = false;
        }
    }

    @Override
    public int inflaterRootView() {
        return R.layout.fragment_bank_card_authen;
    }

    @Override
    public void onClick(final View view) {
        // The checks run in a fixed order: name empty, name legal, ID empty, card empty, mobile
        // empty, mobile format, ID format. The first failure dismisses any loading dialog, shows
        // one toast and returns. For example, a valid name with an empty ID and a bad mobile shows
        // only the empty-ID toast.
        String nameStr = ed_bank_card_authen_name.getText().toString();// 姓名
        String cardIdStr = ed_bank_card_authen_card_id.getText().toString();// 身份证号码
        String bankCardNumStr = ed_bank_card_authen_bank_card_num.getText().toString();// 银行卡号
        String mobileStr = ed_bank_card_authen_mobile.getText().toString();// 手机号码
        if (TextUtils.isEmpty(nameStr)) {
            LoadingDialog.getInstance().dissMissLoadingDialog();
            ToastUtils.show(getActivity(), "请填写真实姓名", Toast.LENGTH_SHORT);
            return;
        }
        if (!Utils.isLegalName(nameStr)) {
            LoadingDialog.getInstance().dissMissLoadingDialog();
            ToastUtils.show(getActivity(), "请填写合法姓名", Toast.LENGTH_SHORT);
            return;
        }

        if (TextUtils.isEmpty(cardIdStr)) {
            LoadingDialog.getInstance().dissMissLoadingDialog();
            ToastUtils.show(getActivity(), "请填写身份证号", Toast.LENGTH_SHORT);
            return;
        }

        if (TextUtils.isEmpty(bankCardNumStr)) {
            LoadingDialog.getInstance().dissMissLoadingDialog();
            ToastUtils.show(getActivity(), "请填写银行卡号", Toast.LENGTH_SHORT);
            return;
        }

        if (TextUtils.isEmpty(mobileStr)) {
            LoadingDialog.getInstance().dissMissLoadingDialog();
            ToastUtils.show(getActivity(), "请填写手机号码", Toast.LENGTH_SHORT);
            return;
        }
        if (!Utils.getInstance().isTelPhoneNumber(mobileStr)) {
            LoadingDialog.getInstance().dissMissLoadingDialog();
            ToastUtils.show(getActivity(), "请填写正确的手机号码", Toast.LENGTH_SHORT);
            return;
        }
        // The ID format is checked after the mobile format, so a form where both are wrong reports
        // only the mobile number.
        if (!Utils.getInstance().isIdCardNum(cardIdStr)) {
            LoadingDialog.getInstance().dissMissLoadingDialog();
            ToastUtils.show(getActivity(), "请填写正确的身份证号", Toast.LENGTH_SHORT);
            return;
        }

        // The view id is checked only after validation passes, so every click runs the field
        // checks first.
        switch (view.getId()) {

            case R.id.btn_bank_card_authen:

                // Request code 10010 identifies this request, and the two Runnables are handed to
                // ReqPermissionUtil along with the two permissions.
                ReqPermissionUtil.requestPermission(this.getBaseActivity(), 10010,
                        new String[]{
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.READ_EXTERNAL_STORAGE

                        }, new Runnable() {
                            @Override
                            public void run() {

                                // These strings must match exactly the values passed to
                                // getInstance.
                                if (mCardType.equals("建行卡验证")) {
                                } else if (mCardType.equals("他行卡验证")) {
                                } else if (mCardType.equals("电子渠道认证")) {
                                }
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {

                            }
                        });

                break;
        }
    }

    /**
     * 提交实名认证信息
     */
    private void sendAuthInfo(final String idcard, final String realname, String nation, String idcard_expires_start, String idcard_expires_end) {
        // The body has two parts: txnCommCom holds fixed channel, trace and paging values, and
        // txnBodyCom holds the user's data with fixed auth_type and cert_type codes.
        JSONObject requestBody = new JSONObject();

        JSONObject txnCommCom = new JSONObject();
        txnCommCom.put("txnIttChnlId", "C001C000000001000000000");
        txnCommCom.put("txnIttChnlCgyCode", "AC02C001");
        txnCommCom.put("tStsTraceId", "110567890");
        txnCommCom.put("tPageJump", "1");
        txnCommCom.put("tRecInPage", "10");

        JSONObject txnBodyCom = new JSONObject();
        txnBodyCom.put("user_id", userId);
        txnBodyCom.put("auth_type", "02");
        txnBodyCom.put("realname", realname);
        txnBodyCom.put("nation", nation);
        txnBodyCom.put("cert_type", "1010");
        txnBodyCom.put("idcard", idcard);
        txnBodyCom.put("idcard_expires_start", idcard_expires_start);
        txnBodyCom.put("idcard_expires_end", idcard_expires_end);

        requestBody.put("txnCommCom", txnCommCom);
        requestBody.put("txnBodyCom", txnBodyCom);

        // A new business id is made for each call and sent as the C-Business-Id header.
        final String businessId = GetBusinessIdUtil.getBusinessId(1);
        // The token is read from shared preferences under Login_Token, and it requires the
        // fragment to still be attached because getActivity is used.
        String token = (String) ObjectSaveToSP.getObjectFromShare(getActivity().getBaseContext(), "Login_Token", "Login_Token");

        HashMap<String, String> map = new HashMap<>();
        map.put("Content-Type", "application/json");
        map.put("C-Dynamic-Password-Foruser", token);
        map.put("C-App-Id", "GSP_APP_001");
        //   账号 租户信息
        map.put("C-Tanency-Id", "110000000000");
        map.put("C-Business-Id", businessId);

        String urlFSX01010 = DataCenter.URL_FSX01010;

        // LoginActivity.class is passed to sendPost, and both callbacks refresh
        // MyApplication.isLogin from XHttpMangerUtil afterwards.
        XHttpMangerUtil.sendPost(getActivity(), requestBody.toString(), map, urlFSX01010, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String responseJson) {
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                LogUtils.e("long", "返回结果:" + responseJson);

                // The event goes out before the cached user is changed, so subscribers receive
                // "已认证" while the old name and ID are still stored.
                EventBus.getDefault().post(new AuthenBean("已认证"));

                // 再本地更新用户信息
                UserInfo bean = DataCenter.getInstance().getBean();
                // Only the ID number and real name are written back; nation and the expiry dates
                // go to the server only.
                bean.setIdcard(idcard);
                bean.setTruename(realname);
                DataCenter.getInstance().setBean(bean);
                getActivity().finish();
            }

            @Override
            public void onFailure(String responseJson) {
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                // The raw response text is shown to the user as the toast message.
                ToastUtils.show(getActivity(), responseJson, Toast.LENGTH_SHORT);
            }
        });
    }

}

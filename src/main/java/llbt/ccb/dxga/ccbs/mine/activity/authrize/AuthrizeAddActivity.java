/*
 * Handles the first of four steps in adding an authorized person: the user enters a name and an ID
 * card number, which are checked locally before the ID number is posted to look up the registered
 * account. onHttpSuccess compares the returned name with the typed name and checks the user's
 * verification level. Only when both pass does it open AuthrizeAddActivity2, passing on list00
 * (the full list received from AuthPersonListActivity), the looked-up user as JSON, and the
 * selected company.
 */
package llbt.ccb.dxga.ccbs.mine.activity.authrize;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.symetor.fintech.app.commons.ga.utils.StringUtil;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.base.RegularString;
import llbt.ccb.dxga.base.constant.ConstantsAccount;
import llbt.ccb.dxga.base.entity.RequestBody;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.ccbs.login.bean.Uc00003Data;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.beans.AuthUserInfoBean;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.beans.CompanyListBean;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.widget.StepView;
import llbt.ccb.dxga.utils.Utils;

public class AuthrizeAddActivity extends BaseActivity {
    private StepView stepView;
    private EditText user_name, id_card;
    private Button nextBtn;
    private CompanyListBean selectCompany = new CompanyListBean();
    private String list00;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authrize_add);
        setTitle("新增授权人");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            selectCompany = (CompanyListBean) bundle.getSerializable("selectCompany");
            list00 = bundle.getString("list00");
        }

        init();
    }

    private void init() {
        stepView = (StepView) findViewById(R.id.sv);
        String[] titles = {"选择授权人", "配置授权内容", "确认授权内容", "授权成功"};
        stepView.setTitles(titles);
        // Step index 0 highlights the first of the four titles.
        stepView.setCurrentStep(0);
        user_name = (EditText) findViewById(R.id.user_name);
        id_card = (EditText) findViewById(R.id.id_card);
        nextBtn = (Button) findViewById(R.id.nextBtn);
        final AuthrizeAddActivity activity = this;

        // Checks run in order: name not blank, ID not blank, then ID format. The first failure
        // shows a dialog and stops, and only when all pass is checkUserInfo called.
        nextBtn.setOnClickListener(v -> {
            if (StringUtil.isEmpty(user_name.getText().toString(),true)) {
                Utils.getInstance().showDialog(activity, "请输入真实姓名");
            } else if (StringUtil.isEmpty(id_card.getText().toString(),true)) {
                Utils.getInstance().showDialog(activity, "请输入身份证号");
            } else if (!RegularString.checkIdCardNumber(id_card.getText().toString())) {
                Utils.getInstance().showDialog(activity, "请填写正确的身份证号");
            } else {
                checkUserInfo();
            }
        });
    }

    @Override
    public void onHttpSuccess(int tag, String json) {
        super.onHttpSuccess(tag, json);
        LogUtils.e(json);
        // The response is parsed as a map whose "userInfo" value is itself a JSON string, which is
        // parsed again into Uc00003Data.
        Map map = JSON.parseObject(json, Map.class);
        String userInfo0 = (String) map.get("userInfo");
        Uc00003Data data = JSON.parseObject(userInfo0, Uc00003Data.class);
        // Copies the certificate number, name, phone and login account id into the bean that the
        // next step receives as JSON.
        AuthUserInfoBean authUserInfoBean = new AuthUserInfoBean();
        authUserInfoBean.setIdcard(data.getCertNo());
        authUserInfoBean.setTruename(data.getUserName());
        authUserInfoBean.setMobile(data.getPhone());
        authUserInfoBean.setUser_id(data.getLoginAccountId());
        // The typed name must exactly equal the registered name. Otherwise a toast asks for the
        // person to register and complete real-name verification first.
        if (user_name.getText().toString().equals(data.getUserName())) {
            // Only levels RC03, RC04 and RC05 may continue. Any other level is rejected. A null
            // level is treated as not verified.
            switch (data.getUserRealLvl() == null ? "" : data.getUserRealLvl()) {
                case "RC03":
                case "RC04":
                case "RC05":
                    Bundle bundle = new Bundle();
                    bundle.putString("list00", list00);
                    bundle.putString("userInfo", JSON.toJSONString(authUserInfoBean));
                    bundle.putSerializable("selectCompany", selectCompany);
                    startActivity(AuthrizeAddActivity2.class, bundle);
                    break;
                default:
                    Utils.getInstance().showDialog(this, "未实名认证，无法授权");
                    break;
            }
        } else {
            showShortToast("当前被授权人还未注册办事通或未实名认证,请先注册并实名认证");
        }
    }

    @Override
    public void onHttpFailure(int tag, String error) {
        // Refreshes the app-wide login flag and shows the error text in a dialog.
        MyApplication.isLogin = XHttpMangerUtil.isLogin();
        Utils.getInstance().showDialog(mActivity, error);
    }

    /**
     * 校验用户信息
     */
    private void checkUserInfo() {
        LoadingDialog.getInstance().showLoadingDialog(mActivity);

        //post请求，传递参数
        Map<String, String> params = new HashMap<>();
        // The ID card number is sent as the login number with account type "10". Tag 1 labels the
        // request, and the result comes back to this activity's onHttpSuccess or onHttpFailure.
        params.put("loginNo", id_card.getText().toString());
        params.put("acctType", "10");

        RequestBody requestBody = RequestBody.getRequestBody(params);
        XHttpMangerUtil.sendPost(getBaseContext(), JSON.toJSONString(requestBody), "", ConstantsAccount.URL_UC00003, LoginActivity.class, 1, this);
    }
}

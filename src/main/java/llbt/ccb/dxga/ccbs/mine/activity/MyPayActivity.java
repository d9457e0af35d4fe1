/*
 * Shows a list of bill categories. A tap on any of the eight registered rows picks a fee-type code
 * and a payment-method code, which are posted with the stored login token to the payment endpoint.
 * A successful reply carries a "url" that, after a text edit, is opened in PayWebViewActivity
 * through a Bundle. The loading dialog is shown before the request and dismissed in both
 * callbacks. Parse errors and request failures are shown as short toasts.
 */
package llbt.ccb.dxga.ccbs.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.pay.activity.PayWebViewActivity;
import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.ui.user.LoginActivity;

import org.json.JSONException;

public class MyPayActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_pay);
        setTitle(getString(R.string.my_bill));
        init();
    }

    private void init() {
        // Only the rows registered here reach onClick; a row added to the layout but not
        // registered here does nothing on tap.
        findViewById(R.id.lyt_waterrate).setOnClickListener(this);
        findViewById(R.id.lyt_powerrate).setOnClickListener(this);
        findViewById(R.id.lyt_gascharge).setOnClickListener(this);
        findViewById(R.id.lyt_campuscard).setOnClickListener(this);
        findViewById(R.id.lyt_communicationfee).setOnClickListener(this);
        findViewById(R.id.lyt_internet).setOnClickListener(this);
        findViewById(R.id.lyt_tvlicense).setOnClickListener(this);
        findViewById(R.id.lyt_telephone).setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        String fee_no = null;
        String payMethod = null;
        // Each case sets both codes together: water, power and gas use method "00", and the other
        // five rows use "01".
        switch (view.getId()) {
            case R.id.lyt_waterrate://自来水费
                fee_no = "01001";
                payMethod = "00";
                break;
            case R.id.lyt_powerrate://电费
                fee_no = "01002";
                payMethod = "00";
                break;
            case R.id.lyt_gascharge://燃气费
                fee_no = "01003";
                payMethod = "00";
                break;
            case R.id.lyt_campuscard://校园卡
                fee_no = "010012";
                payMethod = "01";
                break;
            case R.id.lyt_communicationfee://通讯费
                fee_no = "01006";
                payMethod = "01";
                break;
            case R.id.lyt_internet:
                fee_no = "01007";
                payMethod = "01";
                break;
            case R.id.lyt_tvlicense:
                fee_no = "01008";
                payMethod = "01";
                break;
            case R.id.lyt_telephone:
                fee_no = "01009";
                payMethod = "01";
                break;
        }
        // Runs on every tap, so each tap starts its own request and its own loading dialog.
        requestUrl(fee_no, payMethod);
    }

    private void requestUrl(String fee_no, String payMethod) {
        LogUtils.e("MyPay feeNo:::" + fee_no);
        // Shown before the request is built; the two callbacks below are the only places that
        // dismiss it.
        LoadingDialog.getInstance().showLoadingDialog(this);
        JSONObject json = new JSONObject();
        JSONObject commHead = new JSONObject();
        JSONObject body = new JSONObject();
        // The header object is sent empty; only the body carries values.
        json.put("txnCommCom", commHead);
        body.put("Vno", "2");
        body.put("Sgn_Algr", "SHA256withRSA");
        body.put("CstPty_Ordr_No", "");
        body.put("Fee_Itm_Prj_User_No", "");
        body.put("MrchCd", "");
        // This code and the method code are the only values that change per tap; every other body
        // field is a constant or an empty string.
        body.put("PyF_ClCd", fee_no);//交费种类码
        body.put("Admn_Rgon_Cd", "");// 外部行政区划码
        body.put("Fee_Itm_PyF_MtdCd", payMethod);//缴费方式码
        body.put("Mnplt_TpCd", "1");
        body.put("Opr_TpCd", "2");
        body.put("Cst_ID", "");
        body.put("Usr_ID", "");
        body.put("Cst_Nm", "");
        body.put("Crdt_Tp", "");
        body.put("Crdt_No", "");
        body.put("MblPh_No", "");
        body.put("Email", "");
        body.put("Ret_Url", "");//返回结果页面路径
        body.put("IsMobile", "1");
        body.put("Impr_Tp", "00");
        json.put("txnBodyCom", body);
        // Read from shared preferences and passed unchanged to sendPost, whatever it holds.
        String Token = (String) ObjectSaveToSP.getObjectFromShare(this, "Login_Token", "Login_Token");
        XHttpMangerUtil.sendPost(this, json.toJSONString(), Token, DataCenter.URL_PAY, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String response) {
                // Refreshes the app-wide login flag from the HTTP helper on each successful reply.
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                LoadingDialog.getInstance().dissMissLoadingDialog();
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                    LogUtils.e("a result:::" + response);
                    // String.replace removes every occurrence of "stage", not just the first; for
                    // example "a/stage/b" becomes "a//b". A reply without "url" throws
                    // JSONException and ends in the toast below.
                    String url = jsonObject.getString("url").replace("stage", "");
                    LogUtils.e("fee url:::" + url);
                    toSDKWebViewActivityWithUrl(url);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Shows the parser's message, so a malformed reply is reported to the user
                    // instead of being dropped without notice.
                    ToastUtils.show(MyPayActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(String msg) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
                ToastUtils.show(MyPayActivity.this, msg, Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Passes the URL under the key "url" through BaseActivity's startActivity(Class, Bundle)
     * overload.
     */
    private void toSDKWebViewActivityWithUrl(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        startActivity(PayWebViewActivity.class, bundle);
    }
}

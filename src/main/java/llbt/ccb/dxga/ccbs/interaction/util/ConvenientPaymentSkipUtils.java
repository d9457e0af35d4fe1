/*
 * Turns a convenience-payment category name or code into a fee code and opens the matching payment
 * page. skip tests the categories in a fixed order, and the first match calls requestUrl. That
 * call shows a loading dialog, builds a JSON request and posts it with the stored login token to
 * DataCenter.URL_PAY. On success it reads "url" from the reply and starts PayWebViewActivity with
 * it. skip's return value says only that a request was sent; the page itself opens later in the
 * callback.
 */
package llbt.ccb.dxga.ccbs.interaction.util;

import android.ccb.llbt.ccbgovpaylibrary.utils.PayResultCallback;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.pay.activity.PayWebViewActivity;
import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;

import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.ui.user.LoginActivity;

import org.json.JSONException;

/**
 * 便民缴费的跳转工具类
 */
public class ConvenientPaymentSkipUtils {

    /**
     * 便民缴费跳转至政府缴费功能
     */
    public static boolean skip(BaseActivity activity, String categoryName, String categoryNo) {
        // Stays false when no branch matches, so no request is sent and the caller must handle
        // that category itself.
        boolean isSkip = false;
        //** 水费 自来水费
        if ("水费".equals(categoryName) || "02-yy-jfsf".equals(categoryNo) || categoryName.contains("水费")) {
            requestUrl(activity, "01001", "00", "", "2");
            isSkip = true;
        }
        //** 电费
        else if ("电费".equals(categoryName) || "02-yy-jfdf".equals(categoryNo) || categoryName.contains("电费")) {
            requestUrl(activity, "01002", "00", "", "2");
            isSkip = true;
        }    //** 燃气费 天然气
        else if ("燃气费".equals(categoryName) || "02-yy-jfrqf".equals(categoryNo) || categoryName.contains("燃气费")) {
            requestUrl(activity, "01003", "00", "", "1");
            isSkip = true;
        } //** 手机话费

        else if ("手机话费".equals(categoryName) || "通讯费".equals(categoryName) || "手机充值".equals(categoryName) || "02-yy-jfsj".equals(categoryNo)) {
            requestUrl(activity, "01006", "00", "", "1");
            isSkip = true;
        }
        //** 宽带费
        else if ("宽带费".equals(categoryName)) {
            requestUrl(activity, "01007", "01", "", "1");
            isSkip = true;
        }//** 收视费
        else if ("收视费".equals(categoryName)) {
            requestUrl(activity, "01008", "01", "", "1");
            isSkip = true;
        }//** 固定电话  固话话费
        else if ("固话话费".equals(categoryName) || "02-yy--jfgh".equals(categoryNo)) {
            requestUrl(activity, "01009", "00", "", "1");
            isSkip = true;
        }    //** 校园卡充值
        else if ("校园卡充值".equals(categoryName)) {
            requestUrl(activity, "010012", "01", "", "1");
            isSkip = true;
        }//** 养老保险缴费
        else if ("养老保险缴费".equals(categoryName)) {
            requestUrl(activity, "04002", "00", "105000086510118", "1");
            isSkip = true;
        }//** 医疗保险缴费
        else if ("医疗保险缴费".equals(categoryName)) {
            requestUrl(activity, "04003", "00", "105000086510118", "1");
            isSkip = true;
        }//** 取暖费或热力缴费
        else if ("取暖费".equals(categoryName) || categoryName.contains("热力") || "02-yy-rljf".equals(categoryNo)) {
            requestUrl(activity, "01005", "00", "", "2");
            isSkip = true;
        }
        LogUtils.e("cpsu isSkip:::" + isSkip);
        return isSkip;

    }

    /**
     * feeNo is written to PyF_ClCd, mnpltTpCd goes to Fee_Itm_PyF_MtdCd, and isMobile is copied
     * into the isMobile field. Mnplt_TpCd itself is always sent as "1".
     */
    private static void requestUrl(BaseActivity activity, String feeNo, String mnpltTpCd, String admnRgonCd, String isMobile) {
        LogUtils.e("MyPay feeNo:::" + feeNo);
        // Both callbacks dismiss this dialog before doing anything else, so it closes even when
        // the reply cannot be parsed.
        LoadingDialog.getInstance().showLoadingDialog(activity);
        JSONObject result = new JSONObject();
        JSONObject txnCommCom = new JSONObject();
        JSONObject txnBodyCom = new JSONObject();
        result.put("txnCommCom", txnCommCom);
        txnBodyCom.put("Vno", "2");

        txnBodyCom.put("Sgn_Algr", "SHA256withRSA");
        txnBodyCom.put("CstPty_Ordr_No", "");
        txnBodyCom.put("Fee_Itm_Prj_User_No", "");
        txnBodyCom.put("MrchCd", "105000049004482");
        txnBodyCom.put("PyF_ClCd", feeNo);

        txnBodyCom.put("Admn_Rgon_Cd", "");
        txnBodyCom.put("Fee_Itm_PyF_MtdCd", mnpltTpCd);
        txnBodyCom.put("Mnplt_TpCd", "1");
        txnBodyCom.put("Opr_TpCd", "2");

        txnBodyCom.put("Cst_ID", "");
        // Reads the user id from DataCenter's bean, so that bean must already be set or this line
        // throws a NullPointerException.
        txnBodyCom.put("Usr_ID", DataCenter.getInstance().bean.getUser_Id());
        txnBodyCom.put("Cst_Nm", "");

        txnBodyCom.put("Crdt_Tp", "");
        txnBodyCom.put("Crdt_No", "");
        txnBodyCom.put("MblPh_No", "");
        txnBodyCom.put("Email", "");
        txnBodyCom.put("Ret_Url", "");
        txnBodyCom.put("isMobile", isMobile);
        txnBodyCom.put("Impr_Tp", "00");
        txnBodyCom.put("Pyf_Tpcd", "1");
        result.put("txnBodyCom", txnBodyCom);
        // Login token read from shared preferences under the key "Login_Token"; the cast fails if
        // anything other than a String was stored there.
        String token = (String) ObjectSaveToSP.getObjectFromShare(activity, "Login_Token", "Login_Token");
        XHttpMangerUtil.sendPost(activity, result.toJSONString(), token, DataCenter.URL_PAY, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String obj) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
                try {
                    // The reply is parsed with org.json, while the request was built with
                    // fastjson's JSONObject.
                    org.json.JSONObject jsonObject = new org.json.JSONObject(obj);
                    LogUtils.e("a result:::" + obj);
                    // getString throws JSONException when "url" is missing; the catch only prints
                    // the stack trace, so the user sees no page and no message.
                    String url = jsonObject.getString("url");
                    toSDKWebViewActivityWithUrl(activity, url);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String msg) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
                // The server or transport message is shown to the user as a toast.
                ToastUtils.show(activity, msg, 0);
            }
        });
    }

    /**
     * Passes the url in the bundle under the key "url" and registers an empty result callback, so
     * the payment result is not acted on here.
     */
    private static void toSDKWebViewActivityWithUrl(BaseActivity activity, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        PayWebViewActivity.setListener(new PayResultCallback() {
            @Override
            public void getSDKResult(String result) {
            }
        });
        // Uses BaseActivity's startActivity(Class, Bundle) helper to open the payment web view.
        activity.startActivity(PayWebViewActivity.class, bundle);
    }
}

/*
 * Sends one keyword query, with its search type, business id and the logged-in user's member id,
 * as a JSON POST through xUtils, and reports the outcome through a two-method callback.
 * sendSreachRecord builds the headers and a two-part body, then hands them to x.http().post, which
 * returns at once, so everything afterwards happens inside the anonymous CommonCallback. Its
 * onSuccess reads an outer envelope with org.json and checks C-API-Status, then parses the inner
 * body with fastjson to choose between onSuccess and onFailure. A status of "01" with the exact
 * expired-dynamic-password description instead closes every activity, clears the shared login flag
 * and opens LoginActivity.
 */
package llbt.ccb.dxga.utils;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.ga.utils.AppManager;
import com.symetor.fintech.app.commons.ga.utils.GetBusinessIdUtil;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.ccbs.login.bean.ErrorInfoBean;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SearchRecord {

    /**
     * Outcome channel for sendSreachRecord: onSuccess receives the raw C-Response-Body string, and
     * onFailure receives a readable message ready to show.
     */
    public interface HttpManagerCallback {

        void onSuccess(String data);

        void onFailure(String desc);
    }


    /**
     * Returns as soon as the request is queued, and the callback fires later or, for an empty
     * response or a cancelled request, not at all; context is also used to start LoginActivity
     * when the session has expired.
     */
    public static void sendSreachRecord(final Context context, String keywords, String search_type, String businessId, String dynamicPwd, final HttpManagerCallback httpManagerCallback) {

        final RequestParams params = new RequestParams(DataCenter.URL_FSX03009);
        params.addHeader("Content_Type", "application/json");
        params.addHeader("C-App-Id", "YOUR_APP_ID");
        params.addHeader("C-Tenancy-Id", "110000000000");         //租户ID  为固定的
        // The business-id header comes from GetBusinessIdUtil with argument 1, not from the
        // businessId parameter, which travels only in the body.
        params.addHeader("C-Business-Id", GetBusinessIdUtil.getBusinessId(1)); //事项ID
        params.addHeader("Referer", "https://gov-portal.example");


        // The dynamic-password header is sent only for a non-null, non-empty value; otherwise the
        // request goes out without it.
        if (dynamicPwd != null && !dynamicPwd.equals("")) {
            params.addHeader("C-Dynamic-Password-Foruser", dynamicPwd);
        }

        // Body shape is {"txnCommCom": {paging and channel fields}, "txnBodyCom": {query fields}}.
        JSONObject tatolObject = new JSONObject();
        JSONObject requestObject2 = new JSONObject();

        requestObject2.put("tRecInPage", 10);
        requestObject2.put("tPageJump", 2);
        requestObject2.put("tStsTraceId","11");
        requestObject2.put("txnIttChnlCgyCode","AC02C001");

        JSONObject requestObject3 = new JSONObject();
        requestObject3.put("keywords", keywords);
        requestObject3.put("search_type", search_type);
        requestObject3.put("businessId", businessId);
        // Requires DataCenter to hold a user bean, since getUser_Id is called on it directly.
        requestObject3.put("member_id", DataCenter.getInstance().getBean().getUser_Id());


        tatolObject.put("txnCommCom", requestObject2);
        tatolObject.put("txnBodyCom", requestObject3);


        //设置传输为json
        params.setAsJsonContent(true);
        params.setBodyContent(tatolObject.toJSONString());
        LogUtils.d("params", "sendSreachRecord: " + params.toString() + tatolObject.toJSONString());


        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                // Closes the shared LoadingDialog although this method never opens one, so a
                // dialog the caller showed before calling is closed here.
                LoadingDialog.getInstance().dissMissLoadingDialog();
                LogUtils.d("result", "onSuccess: " + result);
                // A null or empty response reaches no callback at all.
                if ((result != null) && (!result.equals(""))) {

                    try {
                        // The outer envelope is read with org.json, which is why the catch below
                        // takes org.json's JSONException; the inner body is parsed later with
                        // fastjson.
                        org.json.JSONObject jo = new org.json.JSONObject(result);
                        // getString throws JSONException when any of these three keys is missing.
                        // The catch below prints it and reports a failure to the callback.
                        String code_status = jo.getString("C-API-Status");
                        String desc = jo.getString("C-Response-Desc");
                        LogUtils.e("状态码::" + code_status);

                        String data = jo.getString("C-Response-Body");
                        if (code_status.equals("00")) {

                            // With a null callback the response is parsed and then dropped.
                            if (httpManagerCallback != null) {
                                LogUtils.e("httpManagerCallback != null");
                                // An empty C-Response-Body is still passed to onSuccess, as "".
                                if (data != null && !data.equals("")) {
                                    LogUtils.e("data != null" + data);
                                    //处理接口返回的逻辑
                                    JSONObject jsonObject = JSON.parseObject(data);
                                    String loginCode = jsonObject.getString("C-Response-Code");
                                    // Only this exact twelve-zero code counts as success; any
                                    // other or missing C-Response-Code falls through to the
                                    // Error_Info check.
                                    if (loginCode != null && loginCode.equals("000000000000")) {
                                        httpManagerCallback.onSuccess(data);
                                    } else {

                                        // Example: code "X1" with Error_Info {"Message":"bad"}
                                        // gives onFailure("bad"), while no Error_Info or an empty
                                        // Message gives onSuccess(data), so the caller must
                                        // inspect the code itself.
                                        String errorInfo = jsonObject.getString("Error_Info");
                                        if (errorInfo != null) {
                                            LogUtils.e("errorInfo != null");
                                            Gson gson = new Gson();
                                            ErrorInfoBean errorInfoBean = gson.fromJson(errorInfo, new TypeToken<ErrorInfoBean>() {
                                            }.getType());

                                            if (errorInfoBean != null && !errorInfoBean.Message.isEmpty()) {
                                                httpManagerCallback.onFailure(errorInfoBean.Message);
                                            } else {
                                                httpManagerCallback.onSuccess(data);
                                            }
                                        } else {
                                            LogUtils.e("errorInfo == null");

                                            httpManagerCallback.onSuccess(data);
                                        }
                                    }
                                } else {

                                    httpManagerCallback.onSuccess(data);
                                }
                            }
                        } else if (code_status.equals("01") && desc.equals("AuthFilter occur Exception : dynamic password for user incorrect or expired")) {
                            //当动态口令过期，退出
                            if (httpManagerCallback != null) {
                                // Reached only for status "01" plus this exact description text,
                                // since a "01" with any other wording takes the generic failure
                                // branch; with a null callback none of these logout steps run.
                                httpManagerCallback.onFailure("长时间未操作,请重新登录");
                                // Order: report the failure, close every activity, clear the login
                                // flag in both MyApplication and XHttpMangerUtil, then open the
                                // login screen.
                                AppManager.getAppManager().finishAllActivity();
                                MyApplication.isLogin = false;
                                XHttpMangerUtil.setLogin(MyApplication.isLogin);
                                Intent intent = new Intent(context, LoginActivity.class);
                                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is
                                // not an Activity, such as an application context.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }

                        } else {

                            if (httpManagerCallback != null) {
                                httpManagerCallback.onFailure("请求失败");
                            }

                        }

                    } catch (JSONException e) {
                        // Malformed envelopes and missing keys both end here with the same generic
                        // message.
                        e.printStackTrace();
                        if (httpManagerCallback != null) {
                            httpManagerCallback.onFailure("请求失败");
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

                LoadingDialog.getInstance().dissMissLoadingDialog();

                if (httpManagerCallback != null) {

                    // Transport failures pass the throwable's message after a fixed prefix.
                    httpManagerCallback.onFailure("服务器连接错误!" + throwable.getMessage());
                }

                LogUtils.e(params.toString() + params.toString() + tatolObject.toJSONString() + "服务器连接错误!" + throwable.getMessage());
            }

            // The cancel and finish hooks do nothing, so a cancelled request never reaches the
            // callback.
            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}

// Stand-in for the bank's H5 services SDK (com.ccbsdk.api, private). Its services (loans, payment)
// are billing, which cannot be used here: initSDK always fails (onFailed on the main thread, with
// the bank's reply head: a new trace id, a response code and its message), so no H5 page is ever
// entered and the into* calls do nothing.
package com.ccbsdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class CCBSDK {
    private static final CCBSDK INSTANCE = new CCBSDK();
    private static final AtomicLong TRACE = new AtomicLong();
    private static Map<String, String> signHeader;

    private CCBSDK() {
    }

    public static CCBSDK instance() {
        return INSTANCE;
    }

    public static void setSignRequestHTTPHeader(Map<String, String> header) {
        signHeader = header;
    }

    public void initSDK(Context context, String appKey, String bPublicUrl, String bPublicKey, String sPublicUrl,
                        String sPublicKey, final SDKInitListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFailed(failure());
            }
        });
    }

    /** The refusal as the bank answers it: {"Head": {Sys_Evt_Trace_Id, Txn_Rsp_Cd_Dsc, Txn_Rsp_Inf}}. */
    private static String failure() {
        try {
            JSONObject head = new JSONObject().put("Sys_Evt_Trace_Id", "STUB" + System.currentTimeMillis() + TRACE.incrementAndGet())
                    .put("Txn_Rsp_Cd_Dsc", "SDK000001").put("Txn_Rsp_Inf", "初始化失败：本环境不提供银行服务");
            return new JSONObject().put("Head", head).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void intoH5Activity(Context context, String productId, String sceneId, Map<String, String> params,
                               String closeBtnColor) {
    }

    public void intoCustomizedH5Activity(Context context, String productId, String sceneId,
                                         HashMap<String, String> params, String activityClassName) {
    }
}

// Stand-in for the bank's H5 services SDK (com.ccbsdk.api, private). Its services (loans, payment)
// are billing, which cannot be used here: initSDK always fails (onFailed on the main thread), so
// no H5 page is ever entered and the into* calls do nothing.
package com.ccbsdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class CCBSDK {
    private static final CCBSDK INSTANCE = new CCBSDK();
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
                listener.onFailed("初始化失败");
            }
        });
    }

    public void intoH5Activity(Context context, String productId, String sceneId, Map<String, String> params,
                               String closeBtnColor) {
    }

    public void intoCustomizedH5Activity(Context context, String productId, String sceneId,
                                         HashMap<String, String> params, String activityClassName) {
    }
}

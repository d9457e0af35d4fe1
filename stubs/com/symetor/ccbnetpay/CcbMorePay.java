// Stand-in for the app maker's payment SDK (com.symetor.ccbnetpay, private): billing, always
// answers unpaid (onFailed("取消支付") on the main thread, see Platform).
package com.symetor.ccbnetpay;

import android.app.Activity;

import com.symetor.ccbnetpay.message.CcbPayResultListener;
import com.symetor.ccbnetpay.platform.Platform;

public class CcbMorePay {
    private static final CcbMorePay INSTANCE = new CcbMorePay();

    private CcbMorePay() {
    }

    public static CcbMorePay getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, String params, CcbPayResultListener listener) {
        Platform.answerUnpaid(listener);
    }
}

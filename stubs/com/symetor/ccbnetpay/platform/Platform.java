// Stand-in for the app maker's payment SDK (com.symetor.ccbnetpay, private). Billing: no payment
// can be made here, so pay() always answers unpaid, as a cancelled payment: onFailed("取消支付")
// on the main thread.
package com.symetor.ccbnetpay.platform;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.symetor.ccbnetpay.message.CcbPayResultListener;

public abstract class Platform {
    static final String CANCELLED = "取消支付";
    private final CcbPayResultListener listener;

    Platform(Builder<?> builder) {
        listener = builder.listener;
    }

    public void pay() {
        answerUnpaid(listener);
    }

    /** Also used by CcbMorePay. */
    public static void answerUnpaid(final CcbPayResultListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFailed(CANCELLED);
            }
        });
    }

    public enum PayStyle {
        APP_OR_H5_PAY
    }

    public abstract static class Builder<B extends Builder<B>> {
        Activity activity;
        CcbPayResultListener listener;
        String params;

        @SuppressWarnings("unchecked")
        public B setActivity(Activity activity) {
            this.activity = activity;
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B setListener(CcbPayResultListener listener) {
            this.listener = listener;
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B setParams(String params) {
            this.params = params;
            return (B) this;
        }
    }
}

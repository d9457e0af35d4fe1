// Stand-in for the app maker's payment SDK (com.symetor.ccbnetpay, private): the payment result.
package com.symetor.ccbnetpay.message;

import java.util.Map;

public interface CcbPayResultListener {
    void onSuccess(Map<String, String> result);

    void onFailed(String msg);
}

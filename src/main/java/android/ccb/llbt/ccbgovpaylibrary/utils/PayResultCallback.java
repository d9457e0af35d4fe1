/*
 * Callback that receives the result string handed back by the payment page.
 */
package android.ccb.llbt.ccbgovpaylibrary.utils;

/**
 * 支付页返回的结果
 */
public interface PayResultCallback {

    void getSDKResult(String result);
}

package com.symetor.fintech.app.commons.http;

/**
 * Callback of every http helper. It extends the String-typed callback of XHttpMangerUtil, so a
 * presenter can be handed to XHttpMangerUtil as it is: a String result goes on to
 * onHttpSuccess(int, Object).
 */
public interface HttpCallback extends com.symetor.fintech.app.commons.ga.utils.HttpCallback {
    void onHttpStart();

    void onHttpSuccess(int requestCode, Object result);

    @Override
    default void onHttpSuccess(int requestCode, String responseValue) {
        onHttpSuccess(requestCode, (Object) responseValue);
    }

    @Override
    void onHttpFailure(int requestCode, String msg);

    @Override
    void onHttpFinished(int requestCode);
}

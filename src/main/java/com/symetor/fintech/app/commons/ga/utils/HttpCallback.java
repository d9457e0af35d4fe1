/*
 * Callback for HTTP requests; requestCode tells the caller which request succeeded, finished or
 * failed.
 */
package com.symetor.fintech.app.commons.ga.utils;

public interface HttpCallback {
    void onHttpSuccess(int requestCode, String responseValue);

    void onHttpFinished(int requestCode);

    void onHttpFailure(int requestCode, String body);
}

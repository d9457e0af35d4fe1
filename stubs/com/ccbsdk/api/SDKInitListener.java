// Stand-in for the bank's H5 services SDK (com.ccbsdk.api, private): init and H5 page callbacks.
package com.ccbsdk.api;

import java.util.Map;

public interface SDKInitListener {
    void onSuccess(String result);

    void onFailed(String error);

    void onReceiveH5Result(String result);

    void invokeOtherSDKWithHandle(String eventId, String params, ResponseThirdSDKListener listener);

    void invokeOtherSDKWithHandle(String eventId, String params, String extra, Map map);
}

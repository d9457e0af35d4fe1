// Stand-in for the bank's H5 services SDK (com.ccbsdk.api, private): answer to the H5 page.
package com.ccbsdk.api;

public interface ResponseThirdSDKListener {
    void onRespSDKWithHandle(String json);
}

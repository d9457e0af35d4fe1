// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk): base of the requests sent to the WeChat app.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}

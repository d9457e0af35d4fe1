// Stand-in for the app maker's payment SDK (com.symetor.ccbnetpay, private): pay through WeChat Pay; always unpaid (see Platform).
package com.symetor.ccbnetpay.platform;

public class CcbPayWechatPlatform extends Platform {
    CcbPayWechatPlatform(Builder builder) {
        super(builder);
    }

    public static class Builder extends Platform.Builder<Builder> {
        public CcbPayWechatPlatform build() {
            return new CcbPayWechatPlatform(this);
        }
    }
}

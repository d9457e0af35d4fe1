// Stand-in for the app maker's payment SDK (com.symetor.ccbnetpay, private): pay through Alipay; always unpaid (see Platform).
package com.symetor.ccbnetpay.platform;

public class CcbPayAliPlatform extends Platform {
    CcbPayAliPlatform(Builder builder) {
        super(builder);
    }

    public static class Builder extends Platform.Builder<Builder> {
        public CcbPayAliPlatform build() {
            return new CcbPayAliPlatform(this);
        }
    }
}

// Stand-in for the app maker's payment SDK (com.symetor.ccbnetpay, private): pay through UnionPay; always unpaid (see Platform).
package com.symetor.ccbnetpay.platform;

public class CcbPayUnionPlatform extends Platform {
    CcbPayUnionPlatform(Builder builder) {
        super(builder);
    }

    public static class Builder extends Platform.Builder<Builder> {
        public CcbPayUnionPlatform build() {
            return new CcbPayUnionPlatform(this);
        }
    }
}

// Stand-in for the app maker's payment SDK (com.symetor.ccbnetpay, private): app or H5 bank payment; always unpaid (see Platform).
package com.symetor.ccbnetpay.platform;

public class CcbPayPlatform extends Platform {
    CcbPayPlatform(Builder builder) {
        super(builder);
    }

    public static class Builder extends Platform.Builder<Builder> {
        PayStyle payStyle;

        public Builder setPayStyle(PayStyle payStyle) {
            this.payStyle = payStyle;
            return this;
        }

        public CcbPayPlatform build() {
            return new CcbPayPlatform(this);
        }
    }
}

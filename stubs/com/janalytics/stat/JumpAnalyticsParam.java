// Stand-in for JumpAnalytics (com.janalytics.stat): set-up values of the analytics SDK.
package com.janalytics.stat;

public class JumpAnalyticsParam {
    public static class Builder {
        public Builder appKey(String appKey) {
            return this;
        }

        public Builder appChannel(String channel) {
            return this;
        }

        public JumpAnalyticsParam build() {
            return new JumpAnalyticsParam();
        }
    }
}

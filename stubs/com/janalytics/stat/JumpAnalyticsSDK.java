// Stand-in for JumpAnalytics (com.janalytics.stat): no analytics server here, so events are dropped.
package com.janalytics.stat;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;

public class JumpAnalyticsSDK {
    private static final JumpAnalyticsSDK INSTANCE = new JumpAnalyticsSDK();

    public static JumpAnalyticsSDK getInstance() {
        return INSTANCE;
    }

    public void initWithParam(Context context, JumpAnalyticsParam param) {
    }

    public void setUploadURL(String url, String url2) {
    }

    public void setupRequestHeader(HashMap<String, String> headers) {
    }

    public void openDebug() {
    }

    public void openLog() {
    }

    public void setLogLevel(int level) {
    }

    /**
     * Every event is dropped here, and nothing is uploaded.
     */
    public void track(Context context, String eventId, JSONObject params) {
    }
}

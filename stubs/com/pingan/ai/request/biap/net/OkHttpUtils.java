// Stand-in for the PingAn face SDK's HTTP helper (com.pingan.ai.request.biap.net): one shared OkHttp client.
package com.pingan.ai.request.biap.net;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkHttpUtils {
    private static final OkHttpUtils INSTANCE = new OkHttpUtils();
    private final OkHttpClient client = new OkHttpClient();

    public static OkHttpUtils getInstance() {
        return INSTANCE;
    }

    public Call newCall(Request request) {
        return client.newCall(request);
    }
}

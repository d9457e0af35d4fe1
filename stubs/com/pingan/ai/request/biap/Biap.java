// Stand-in for the PingAn face SDK's request module (com.pingan.ai.request.biap): no ESSC index page is configured here.
package com.pingan.ai.request.biap;

public class Biap {
    private static final Biap INSTANCE = new Biap();

    public static Biap getInstance() {
        return INSTANCE;
    }

    public String getIndexUrl() {
        return "";
    }
}

package com.symetor.fintech.app.commons.ga.http.constant;

public class GAConstants {
    private static final GAConstants INSTANCE = new GAConstants();

    public static GAConstants getInstance() {
        return INSTANCE;
    }

    /**
     * Page opened for a service that has no url.
     */
    public String getUrlNull() {
        return "about:blank";
    }
}

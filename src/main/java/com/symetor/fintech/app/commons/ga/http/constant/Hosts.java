package com.symetor.fintech.app.commons.ga.http.constant;

import llbt.ccb.dxga.base.DataCenter;

/**
 * Environment hosts. Read from DataCenter on every call, so a change of DataCenter's hosts is
 * seen at once.
 */
public class Hosts {
    private static final Hosts INSTANCE = new Hosts();

    public static Hosts getInstance() {
        return INSTANCE;
    }

    /**
     * Gateway host, e.g. "https://host" (no trailing slash).
     */
    public String getBaseIp() {
        return DataCenter.baseIp;
    }

    /**
     * Base of the H5 pages (ends with "#/").
     */
    public String getBaseUrl() {
        return DataCenter.baseUrl;
    }

    /**
     * Image (OSS) host.
     */
    public String getBaseIpOfOSS() {
        return DataCenter.baseIpOfOSS;
    }
}

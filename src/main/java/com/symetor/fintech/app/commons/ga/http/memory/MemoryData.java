/*
 * Holds one process-wide set of session values: tenancy, app and region ids, the logged-in user's
 * info, and lookups for the chat token and mini-program key. Tenancy and region start from
 * DataCenter constants. Region has no setter, so it keeps that value.
 */
package com.symetor.fintech.app.commons.ga.http.memory;

import com.symetor.fintech.app.commons.ga.http.bean.response.UserInfoResponseBean;
import com.symetor.fintech.app.commons.router2.CCBRouter;

import llbt.ccb.dxga.base.DataCenter;

/**
 * In-memory session data.
 */
public class MemoryData {
    private static final MemoryData INSTANCE = new MemoryData();

    private String tenancyId = DataCenter.TENANCY_ID;
    private String appId;
    private String regionCode = DataCenter.REGN_CODE;
    private UserInfoResponseBean userInfo = new UserInfoResponseBean();

    public static MemoryData getInstance() {
        return INSTANCE;
    }

    public String getTenancyId() {
        return tenancyId;
    }

    public void setTenancyId(String tenancyId) {
        this.tenancyId = tenancyId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getWxMiniappKey() {
        return DataCenter.XCXAppId;
    }

    /**
     * Token of the current session ("" when logged out); caches are kept per token.
     */
    public String getCHAT_TOKEN() {
        // Not cached: each call asks the router for the value at this path, so it reflects
        // whatever the router holds at that moment. A non-string value comes back through
        // toString.
        Object token = CCBRouter.getInstance().build("/GASPD/getToken").value();
        return token != null ? token.toString() : "";
    }

    /**
     * Never null: an empty bean stands for the logged-out user.
     */
    public UserInfoResponseBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoResponseBean userInfo) {
        // A null argument is replaced by a fresh empty bean rather than stored.
        this.userInfo = userInfo != null ? userInfo : new UserInfoResponseBean();
    }
}

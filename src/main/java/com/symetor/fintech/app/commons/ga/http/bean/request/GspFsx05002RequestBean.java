/*
 * Collects the handle way, matter id and region code of a chat matter query through three setters;
 * each value is null until it is set.
 */
package com.symetor.fintech.app.commons.ga.http.bean.request;

/**
 * 问答事项查询请求
 */
public class GspFsx05002RequestBean {
    public String handleWay;
    public String matterId;
    public String regionCode;

    public void setHandleWay(String handleWay) {
        this.handleWay = handleWay;
    }

    public void setMatterId(String matterId) {
        this.matterId = matterId;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }
}

/*
 * Collects the region, handle way, type and paging values of an app list request through setters.
 */
package com.symetor.fintech.app.commons.ga.http.bean.request;

/**
 * 应用列表请求
 */
public class GspFsx11007RequestBean {
    public String regn_code;
    public String handleWay;
    public String type_code;
    /**
     * pageNum and pageSize are int fields, so unlike the string fields they default to 0 rather
     * than null when they are never set.
     */
    public int pageNum;
    public int pageSize;

    public void setRegn_code(String regn_code) {
        this.regn_code = regn_code;
    }

    public void setHandleWay(String handleWay) {
        this.handleWay = handleWay;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setType_code(String type_code) {
        this.type_code = type_code;
    }
}

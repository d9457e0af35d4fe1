package com.symetor.fintech.app.commons.ga.http.bean.response;

/**
 * Matter found for a chat answer; loaded like any service.
 */
public class GspFsx05002ResponseBean extends ServiceInfoResponseBean {
    private String matterId;

    public String getMatterId() {
        return matterId;
    }

    public void setMatterId(String matterId) {
        this.matterId = matterId;
    }
}

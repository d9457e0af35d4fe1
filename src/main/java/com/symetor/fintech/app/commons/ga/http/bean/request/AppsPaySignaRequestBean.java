/*
 * Builds a payment signing address request: the constructor takes three codes, and Usr_ID is added
 * later through its setter.
 */
package com.symetor.fintech.app.commons.ga.http.bean.request;

/**
 * 缴费签约地址请求
 */
public class AppsPaySignaRequestBean {
    public String payItemCode;
    public String payOrgCode;
    public String merchantId;
    public String Usr_ID;

    public AppsPaySignaRequestBean(String payItemCode, String payOrgCode, String merchantId) {
        this.payItemCode = payItemCode;
        this.payOrgCode = payOrgCode;
        this.merchantId = merchantId;
    }

    /**
     * Usr_ID is not a constructor argument, so it stays null unless this setter is called.
     */
    public void setUsr_ID(String Usr_ID) {
        this.Usr_ID = Usr_ID;
    }
}

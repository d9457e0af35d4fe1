/*
 * Holds the six values of a legal person authentication request, all set once through the
 * constructor.
 */
package com.symetor.fintech.app.commons.ga.http.bean.request;

/**
 * 法人认证请求
 */
public class GspMng90051RequestBean {
    public String corpName;
    public String creditCode;
    public String legalCertNo;
    public String legalName;
    public String authType;
    public String authMode;

    /**
     * All six parameters are strings taken in field order. legalCertNo and legalName sit next to
     * each other, so swapping them compiles without any warning.
     */
    public GspMng90051RequestBean(String corpName, String creditCode, String legalCertNo, String legalName, String authType, String authMode) {
        this.corpName = corpName;
        this.creditCode = creditCode;
        this.legalCertNo = legalCertNo;
        this.legalName = legalName;
        this.authType = authType;
        this.authMode = authMode;
    }
}

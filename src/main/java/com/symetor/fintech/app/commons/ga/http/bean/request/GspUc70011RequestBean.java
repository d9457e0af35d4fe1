/*
 * Holds the eight values of an enterprise authentication request, set once through the
 * constructor.
 */
package com.symetor.fintech.app.commons.ga.http.bean.request;

/**
 * 企业认证请求
 */
public class GspUc70011RequestBean {
    public String authMode;
    public String authType;
    public String legalName;
    public String legalCertType;
    public String legalCertNo;
    public String corpName;
    public String creditCode;
    public String corpType;

    /**
     * authMode comes before authType here, while GspUc70010RequestBean takes authType first, so
     * copying a call from one to the other swaps the two values.
     */
    public GspUc70011RequestBean(String authMode, String authType, String legalName, String legalCertType, String legalCertNo, String corpName, String creditCode, String corpType) {
        this.authMode = authMode;
        this.authType = authType;
        this.legalName = legalName;
        this.legalCertType = legalCertType;
        this.legalCertNo = legalCertNo;
        this.corpName = corpName;
        this.creditCode = creditCode;
        this.corpType = corpType;
    }
}

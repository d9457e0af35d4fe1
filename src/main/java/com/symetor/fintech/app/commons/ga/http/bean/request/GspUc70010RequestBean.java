/*
 * Holds the eight values of a real-name authentication request, set once through the constructor.
 * The class implements Serializable, so an instance can go through Java serialization.
 */
package com.symetor.fintech.app.commons.ga.http.bean.request;

import java.io.Serializable;

/**
 * 实名认证请求
 */
public class GspUc70010RequestBean implements Serializable {
    public String authType;
    public String authMode;
    public String idNumber;
    public String idType;
    public String name;
    public String nation;
    public String certeffDate;
    public String certexpDate;

    public GspUc70010RequestBean(String authType, String authMode, String idNumber, String idType, String name, String nation, String certeffDate, String certexpDate) {
        this.authType = authType;
        this.authMode = authMode;
        this.idNumber = idNumber;
        this.idType = idType;
        this.name = name;
        this.nation = nation;
        this.certeffDate = certeffDate;
        this.certexpDate = certexpDate;
    }

    /**
     * There are getters only for idNumber, name, nation and the two dates; authType, authMode and
     * idType are read through their public fields.
     */
    public String getIdNumber() {
        return idNumber;
    }

    public String getName() {
        return name;
    }

    public String getNation() {
        return nation;
    }

    public String getCerteffDate() {
        return certeffDate;
    }

    public String getCertexpDate() {
        return certexpDate;
    }
}

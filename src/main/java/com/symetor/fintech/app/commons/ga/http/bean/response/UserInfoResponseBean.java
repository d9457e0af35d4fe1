/*
 * Serializable snapshot of the logged-in user, kept in MemoryData: plain fields with getters and
 * setters and no logic, so every string starts null and the two ints start at 0. Other code shown
 * here reads loginAccountId from it when building requests, so the stored instance decides which
 * account those requests speak for.
 */
package com.symetor.fintech.app.commons.ga.http.bean.response;

import java.io.Serializable;

/**
 * The logged-in user, kept in MemoryData.
 */
public class UserInfoResponseBean implements Serializable {
    /**
     * No setter trims, checks or copies its argument; a getter returns exactly what was stored,
     * null included.
     */
    private String acctType;
    private String certNo;
    private String certificateSno;
    private String contactMobile;
    private String corpName;
    private String idcard;
    private String legalName;
    private String legalCertno;
    /**
     * GARequestConstructor sends it, Base64- and URL-encoded, as the session header when the
     * router gives no staff id, and gspFsx06007 sends it as user_id; when it is null as well, the
     * session header is left out.
     */
    private String loginAccountId;
    private String loginNo;
    private String name;
    private String nickname;
    private String phone;
    private String picPath;
    private String userMobile;
    private String userName;
    private String userRealLvl;
    /**
     * A primitive, so a user that was never given a type reads as 0, the same as an explicit 0.
     */
    private int user_Type;
    /**
     * Also a primitive defaulting to 0; nothing here bounds it, so a negative value is stored as
     * is.
     */
    private int centNum;

    public String getAcctType() {
        return acctType;
    }

    public void setAcctType(String acctType) {
        this.acctType = acctType;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getCertificateSno() {
        return certificateSno;
    }

    public void setCertificateSno(String certificateSno) {
        this.certificateSno = certificateSno;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getLegalName() {
        return legalName;
    }

    public void setLegalName(String legalName) {
        this.legalName = legalName;
    }

    public String getLegalCertno() {
        return legalCertno;
    }

    public void setLegalCertno(String legalCertno) {
        this.legalCertno = legalCertno;
    }

    public String getLoginAccountId() {
        return loginAccountId;
    }

    /**
     * Requests built after this call use the new id: the session header is read when a Builder is
     * created, and user_id when gspFsx06007 runs.
     */
    public void setLoginAccountId(String loginAccountId) {
        this.loginAccountId = loginAccountId;
    }

    public String getLoginNo() {
        return loginNo;
    }

    public void setLoginNo(String loginNo) {
        this.loginNo = loginNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserRealLvl() {
        return userRealLvl;
    }

    public void setUserRealLvl(String userRealLvl) {
        this.userRealLvl = userRealLvl;
    }

    public int getUser_Type() {
        return user_Type;
    }

    public void setUser_Type(int user_Type) {
        this.user_Type = user_Type;
    }

    public int getCentNum() {
        return centNum;
    }

    public void setCentNum(int centNum) {
        this.centNum = centNum;
    }
}

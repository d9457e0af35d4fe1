/*
 * Plain holder of six string fields for a signature-module message, each with a getter and setter
 * that store and return the value unchanged. There is no validation, constructor logic or default,
 * so every field is null until its setter runs.
 */
package com.symetor.fintech.app.commons.bean;

/**
 * 社保签名模块消息
 */
public class MoudleBean {
    private String actionType;
    private String aab301;
    private String userID;
    private String userName;
    private String signNo;
    private String signSeq;

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getAab301() {
        return aab301;
    }

    public void setAab301(String aab301) {
        this.aab301 = aab301;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSignNo() {
        return signNo;
    }

    public void setSignNo(String signNo) {
        this.signNo = signNo;
    }

    public String getSignSeq() {
        return signSeq;
    }

    public void setSignSeq(String signSeq) {
        this.signSeq = signSeq;
    }
}

/*
 * Exposes the code, card number and Comm_Auth_Fields returned by a face check, each through a
 * getter.
 */
package com.symetor.fintech.app.commons.ga.http.bean.response;

/**
 * 人脸核验应答
 */
public class AppsFaceVerificationResponseBean {
    public String code;
    public String card_no;
    public String Comm_Auth_Fields;

    public String getCode() {
        return code;
    }

    public String getCard_no() {
        return card_no;
    }

    public String getComm_Auth_Fields() {
        return Comm_Auth_Fields;
    }
}

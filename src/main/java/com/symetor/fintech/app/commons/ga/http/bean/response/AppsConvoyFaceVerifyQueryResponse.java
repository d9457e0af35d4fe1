/*
 * Exposes the code, message, uuid and card number of a face verification result query; each field
 * has a getter but no setter.
 */
package com.symetor.fintech.app.commons.ga.http.bean.response;

/**
 * 人脸核验结果查询应答
 */
public class AppsConvoyFaceVerifyQueryResponse {
    public String code;
    public String msg;
    public String uuid;
    public String cardNo;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getUuid() {
        return uuid;
    }

    public String getCardNo() {
        return cardNo;
    }
}

/*
 * Carries the code and message of a certificate check answer, both as public fields with getters.
 */
package com.symetor.fintech.app.commons.ga.http.bean.response;

/**
 * 出入境证件核验应答
 */
public class GspUc70002ResponseBean {
    public String code;
    public String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

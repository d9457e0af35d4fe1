/*
 * Eagerly created singleton holding a fixed channel id and channel transaction code.
 * FaceAuthManage.setParamsV2 reads them. With no setters, the values never change.
 */
package com.symetor.fintech.app.commons.auth;

/**
 * 刷脸核验使用的渠道参数
 */
public class AuthData {
    private static final AuthData INSTANCE = new AuthData();

    private String STM_CHNL_ID = "1354";
    private String STM_CHNL_TXN_CD = "FACE-BJDX";

    public static AuthData getInstance() {
        return INSTANCE;
    }

    public String getSTM_CHNL_ID() {
        return STM_CHNL_ID;
    }

    public String getSTM_CHNL_TXN_CD() {
        return STM_CHNL_TXN_CD;
    }
}

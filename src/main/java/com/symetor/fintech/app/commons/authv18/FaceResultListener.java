package com.symetor.fintech.app.commons.authv18;

/**
 * 刷脸结果回调
 */
public interface FaceResultListener {

    /**
     * @param guid 结果码，采集成功为 "000000"
     * @param info 核验结果（JSON，含 Comm_Auth_Fields、SYS_EVT_TRACE_ID）
     */
    void onSuccess(String guid, String info);

    /**
     * @return true 表示调用方已处理该失败
     */
    boolean onFail(String code, String msg);
}

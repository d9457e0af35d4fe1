/*
 * Carries one OPERATION_SYSTEM value, set through its setter, as the body of a version query.
 */
package com.symetor.fintech.app.commons.ga.http.bean.request;

/**
 * 版本查询请求
 */
public class GspFsx05003RequestBean {
    public String OPERATION_SYSTEM;

    public void setOPERATION_SYSTEM(String OPERATION_SYSTEM) {
        this.OPERATION_SYSTEM = OPERATION_SYSTEM;
    }
}

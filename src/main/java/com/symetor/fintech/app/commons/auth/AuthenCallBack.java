/*
 * Identity-check outcome: success with varargs results, failure with varargs messages, or cancel.
 */
package com.symetor.fintech.app.commons.auth;

/**
 * 身份核查结果回调
 *
 * @param <T> 核查返回的结果类型
 */
public interface AuthenCallBack<T> {

    void identifySuccess(T... t);

    void identifyFail(String... errMsg);

    void identifyCancle();
}

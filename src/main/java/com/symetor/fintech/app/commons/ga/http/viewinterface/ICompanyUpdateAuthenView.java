/*
 * Callbacks for updating or cancelling company authentication. Each carries the request code and
 * either the raw result or the error message.
 */
package com.symetor.fintech.app.commons.ga.http.viewinterface;

/**
 * 企业认证更新
 */
public interface ICompanyUpdateAuthenView extends IGAHttpView {
    void onCompanyUpdateAuthenSuccess(int requestCode, Object result);

    void onCompanyUpdateAuthenFailure(int requestCode, String msg);

    void onCompanyCancleAuthenSuccess(int requestCode, Object result);

    void onCompanyCancleAuthenFailure(int requestCode, String msg);
}

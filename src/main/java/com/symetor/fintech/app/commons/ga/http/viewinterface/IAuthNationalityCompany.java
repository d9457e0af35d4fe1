/*
 * Callback telling the view that company authentication succeeded.
 */
package com.symetor.fintech.app.commons.ga.http.viewinterface;

/**
 * 企业认证
 */
public interface IAuthNationalityCompany extends IGAHttpView {
    void onAuthNationalityCompanySuccess();
}

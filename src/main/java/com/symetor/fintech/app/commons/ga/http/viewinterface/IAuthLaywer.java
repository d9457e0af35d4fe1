/*
 * Callback telling the view that legal person authentication succeeded.
 */
package com.symetor.fintech.app.commons.ga.http.viewinterface;

/**
 * 法人认证
 */
public interface IAuthLaywer extends IGAHttpView {
    void onAuthLaywerSuccess();
}

/*
 * Callback telling the view that real-name authentication succeeded.
 */
package com.symetor.fintech.app.commons.ga.http.viewinterface;

/**
 * 实名认证
 */
public interface IAuthView extends IGAHttpView {
    void authSuccess();
}

/*
 * Callbacks for a successful update or a successful cancellation of authentication information.
 */
package com.symetor.fintech.app.commons.ga.http.viewinterface;

/**
 * 更新认证信息
 */
public interface IAuthUpdateUserInfoView extends IGAHttpView {
    void onUpdateSuceess();

    void onCancelSuccess();
}

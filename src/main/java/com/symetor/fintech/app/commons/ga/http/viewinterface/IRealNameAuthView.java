/*
 * Callback telling the view that the real-name information was submitted.
 */
package com.symetor.fintech.app.commons.ga.http.viewinterface;

/**
 * 实名认证提交
 */
public interface IRealNameAuthView extends IGAHttpView {
    void onSubmitInfo();
}

/*
 * Callbacks for the unread message count, which arrives as text. A failure carries no message.
 */
package com.symetor.fintech.app.commons.ga.http.viewinterface;

/**
 * 未读消息数
 */
public interface IMessageQueryUnReadNumberView extends IGAHttpView {
    void messageQueryUnReadNumberSuccess(String count);

    void messageQueryUnReadNumberFailure();
}

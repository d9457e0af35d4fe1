/*
 * Chat callbacks keyed by request code: answer text, error message, and a completion notice.
 */
package com.symetor.fintech.app.commons.ga.http.viewinterface;

/**
 * 智能问答
 */
public interface IChatView extends IGAHttpView {
    void onSuccess(int requestCode, String result);

    void onFailure(int requestCode, String msg);

    void onFinished(int requestCode);
}

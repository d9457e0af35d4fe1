/*
 * Callbacks for an edit of a 随手拍 entry: the answer text or the error message.
 */
package com.symetor.fintech.app.commons.ga.http.viewinterface;

/**
 * 修改随手拍
 */
public interface ISuiShouPaiUpdateView extends IGAHttpView {
    void updateSuiShouPaiSuccess(String result);

    void updateSuiShouPaiFailure(String msg);
}

/*
 * Callbacks for the user's own 随手拍 list: the fsx06013 answer or the failure message.
 */
package com.symetor.fintech.app.commons.ga.http.viewinterface;

import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx06013ResponseBean;

/**
 * 我的随手拍
 */
public interface ISuiShouPaiMineListView extends IGAHttpView {
    void listMineSuiShouPaiSuccess(GspFsx06013ResponseBean response);

    void listMineSuiShouPaiFailure(String msg);
}

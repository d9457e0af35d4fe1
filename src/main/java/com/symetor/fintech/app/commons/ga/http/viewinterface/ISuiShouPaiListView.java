/*
 * Callbacks for one page of the 随手拍 list, or for the error message of a failed load.
 */
package com.symetor.fintech.app.commons.ga.http.viewinterface;

import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx06004ResponseBean;

/**
 * 随手拍列表
 */
public interface ISuiShouPaiListView extends IGAHttpView {
    void listSuiShouPaiSuccess(GspFsx06004ResponseBean response);

    void listSuiShouPaiFailure(String msg);
}

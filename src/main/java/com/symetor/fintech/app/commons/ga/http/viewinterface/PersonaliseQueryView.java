/*
 * Callbacks for the personalised matters query: the typed answer, or a failure without a message.
 */
package com.symetor.fintech.app.commons.ga.http.viewinterface;

import com.symetor.fintech.app.commons.ga.http.bean.response.AppsMatterVistorResponseBean;

/**
 * 个性化事项查询
 */
public interface PersonaliseQueryView extends IGAHttpView {
    void personaliseQuerySuccess(AppsMatterVistorResponseBean response);

    void fail();
}

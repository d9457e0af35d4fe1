/*
 * Callback receiving the answer of the traceless mode matter query.
 */
package com.symetor.fintech.app.commons.ga.http.viewinterface;

import com.symetor.fintech.app.commons.ga.http.bean.response.AppsMatterSightseerResponseBean;

/**
 * 无痕模式查询
 */
public interface INewPersonaliseQueryUnLoginView extends IGAHttpView {
    void personaliseQueryUnLoginSuccess(AppsMatterSightseerResponseBean response);
}

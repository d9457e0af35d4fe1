/*
 * Callback receiving the access link together with the service it was requested for.
 */
package com.symetor.fintech.app.commons.ga.http.viewinterface;

import com.symetor.fintech.app.commons.ga.http.bean.response.ServiceInfoResponseBean;

/**
 * 外部办事令牌
 */
public interface ITokenQueryView extends IGAHttpView {
    void onQueryTokenSuccess(String url, ServiceInfoResponseBean responseBean);
}

/*
 * Callbacks for recommended matters: the fsx11002 answer or the failure message text.
 */
package com.symetor.fintech.app.commons.ga.http.viewinterface;

import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx11002ResponseBean;

/**
 * 推荐事项
 */
public interface IXaRecommendView extends IGAHttpView {
    void onSuccess(GspFsx11002ResponseBean result);

    void onFailure(String msg);
}

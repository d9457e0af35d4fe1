/*
 * Callbacks for recommended matters: the fsx11002 answer on success, and a notice without a
 * message on failure.
 */
package com.symetor.fintech.app.commons.ga.http.viewinterface;

import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx11002ResponseBean;

/**
 * 推荐事项
 */
public interface IPersonaliseListIsLocationDataView extends IGAHttpView {
    void onIsLocationDataSuccess(GspFsx11002ResponseBean response);

    void onIsLocationDataFail();
}

/*
 * Callbacks for the application list: the view is given its presenter, and later the list items of
 * the fsx11007 answer.
 */
package com.symetor.fintech.app.commons.ga.http.viewinterface;

import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx11007ResponseBean;
import com.symetor.fintech.app.commons.ga.http.presenter.ApplyPresenter;
import java.util.List;

/**
 * 应用列表
 */
public interface IApplyView extends IGAHttpView {
    void setPresenter(ApplyPresenter presenter);

    void onLoadSuccess(List<GspFsx11007ResponseBean.ListBean> list);
}

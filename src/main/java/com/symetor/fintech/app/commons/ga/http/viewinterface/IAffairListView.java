/*
 * Callbacks for the all-matters list: the view receives its presenter, and later the child entries
 * of the fsx05001 answer.
 */
package com.symetor.fintech.app.commons.ga.http.viewinterface;

import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx05001ResponseBean;
import com.symetor.fintech.app.commons.ga.http.presenter.AffairListPresenter;
import java.util.List;

/**
 * 全部事项
 */
public interface IAffairListView extends IGAHttpView {
    void setPresenter(AffairListPresenter presenter);

    void onLoadSuccess(List<GspFsx05001ResponseBean.ChildrenBean> childrenBeans);
}

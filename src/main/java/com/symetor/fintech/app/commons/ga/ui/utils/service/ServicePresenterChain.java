/*
 * Routes one service item to a presenter. The list, start index and item are fixed at
 * construction, and proceed scans from index in list order.
 */
package com.symetor.fintech.app.commons.ga.ui.utils.service;

import com.symetor.fintech.app.commons.base.ui.BaseActivity;
import com.symetor.fintech.app.commons.ga.http.bean.response.ServiceInfoResponseBean;

import java.util.List;

/**
 * 处理者链：从 index 开始，交给第一个 isFit 的处理者
 */
public class ServicePresenterChain {
    private final List<LoadServicePresenter> presenters;
    private final int index;
    private final ServiceInfoResponseBean serviceInfoBean;

    public ServicePresenterChain(List<LoadServicePresenter> presenters, int index, ServiceInfoResponseBean serviceInfoBean) {
        this.presenters = presenters;
        this.index = index;
        this.serviceInfoBean = serviceInfoBean;
    }

    public void proceed(BaseActivity baseActivity) {
        // Only the first presenter whose isFit returns true runs handle, and then the scan stops.
        // If none fits, or index is at or past the list size, nothing happens. Example: with three
        // presenters, index 1 and only the last one fitting, presenters 1 and 2 are asked and 2
        // handles.
        for (int i = index; i < presenters.size(); i++) {
            LoadServicePresenter presenter = presenters.get(i);
            if (presenter.isFit(serviceInfoBean)) {
                presenter.handle(serviceInfoBean, baseActivity);
                return;
            }
        }
    }
}

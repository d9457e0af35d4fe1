/*
 * Base type for one step of the service routing chain. ServicePresenterChain asks isFit first and
 * calls handle only on the first presenter that accepts the item.
 */
package com.symetor.fintech.app.commons.ga.ui.utils.service;

import com.symetor.fintech.app.commons.base.ui.BaseActivity;
import com.symetor.fintech.app.commons.ga.http.bean.response.ServiceInfoResponseBean;

/**
 * 办事项跳转处理者：isFit 判断能否处理，handle 完成跳转
 */
public abstract class LoadServicePresenter {

    public abstract boolean isFit(ServiceInfoResponseBean serviceInfoBean);

    public abstract void handle(ServiceInfoResponseBean serviceInfoBean, BaseActivity baseActivity);
}

/*
 * Handles service items whose inline-apply code is "06" by showing a business-guide web page in
 * the activity registered as the default webview.
 */
package com.symetor.fintech.app.commons.ga.ui.utils.service.presenter;

import android.os.Bundle;

import com.symetor.fintech.app.commons.base.ui.BaseActivity;
import com.symetor.fintech.app.commons.ga.http.bean.response.ServiceInfoResponseBean;
import com.symetor.fintech.app.commons.ga.http.constant.Hosts;
import com.symetor.fintech.app.commons.ga.ui.utils.service.LoadServicePresenter;
import com.symetor.fintech.app.commons.storage.memory.ActivityMapData;

/**
 * 三方办事项跳转处理者
 */
public class LoadOtherServicePresenter extends LoadServicePresenter {
    @Override
    public boolean isFit(ServiceInfoResponseBean serviceInfoBean) {
        return "06".equals(serviceInfoBean.getInlineApply());
    }

    @Override
    public void handle(ServiceInfoResponseBean serviceInfoBean, BaseActivity baseActivity) {
        Bundle data = new Bundle();
        // The item's URL is overwritten in place with the base host, the guide route and the
        // matter id as a query, so the caller's bean keeps the new URL afterwards.
        serviceInfoBean.setUrl(Hosts.getInstance().getBaseIp() + "/h5webs/#/BusinessGuide?ssqdCode=" + serviceInfoBean.getMatter_id());
        data.putString("url", serviceInfoBean.generateAffairUrl());
        baseActivity.startActivity(ActivityMapData.getInstance().get("defaultWebview"), data);
    }
}

/*
 * Fragment base that stays registered with RefreshManagementUtils for its lifetime. It also opens
 * a service through ServiceLoadUtil, using its host activity.
 */
package com.symetor.fintech.app.commons.ga.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.symetor.fintech.app.commons.base.ui.BaseFragment;
import com.symetor.fintech.app.commons.base.utils.refresh_management.RefreshManagementUtils;
import com.symetor.fintech.app.commons.ga.http.bean.response.ServiceInfoResponseBean;
import com.symetor.fintech.app.commons.ga.ui.utils.service.ServiceLoadUtil;

/**
 * GABaseActivity 的 Fragment 版本：登记登录状态刷新，办事项跳转
 */
public abstract class GABaseFragment extends BaseFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered under its hashCode. onDestroy removes the same key, so the two calls must
        // stay paired.
        RefreshManagementUtils.getInstance().addActivity(this.hashCode());
    }

    public void loadService(ServiceInfoResponseBean mServiceInfoResponseBean) {
        // The host activity from getBaseActivity is passed both to ServiceLoadUtil.of and to
        // loadService, along with this fragment.
        ServiceLoadUtil.of(getBaseActivity(), this).loadService(mServiceInfoResponseBean, getBaseActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Deregistration runs after super.onDestroy and uses the same hashCode key as onCreate.
        RefreshManagementUtils.getInstance().deleteActivity(this.hashCode());
    }
}

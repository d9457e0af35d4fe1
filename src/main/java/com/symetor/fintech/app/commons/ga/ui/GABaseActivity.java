/*
 * Base activity for the GA pages. It registers itself with RefreshManagementUtils by hashCode
 * while variables are set up and removes that entry on destroy. Its login interceptor closes pages
 * that need login when no token is stored and opens the registered login activity instead.
 */
package com.symetor.fintech.app.commons.ga.ui;

import com.symetor.fintech.app.commons.base.ui.BaseActivity;
import com.symetor.fintech.app.commons.base.utils.refresh_management.RefreshManagementUtils;
import com.symetor.fintech.app.commons.core.utils.log.LogUtils;
import com.symetor.fintech.app.commons.ga.http.bean.response.ServiceInfoResponseBean;
import com.symetor.fintech.app.commons.ga.http.utils.user.UserInfoUtil;
import com.symetor.fintech.app.commons.ga.ui.utils.service.ServiceLoadUtil;
import com.symetor.fintech.app.commons.storage.memory.ActivityMapData;

public abstract class GABaseActivity extends BaseActivity {
    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        // hashCode is the key, so deleteActivity in onDestroy must use the same value.
        RefreshManagementUtils.getInstance().addActivity(this.hashCode());
    }

    @Override
    protected boolean loginInterceptor() {
        // The class registered as loginActivity is excluded, so the login page never redirects to
        // itself.
        if (needLogin() && !UserInfoUtil.isLogin()
                && !getClass().equals(ActivityMapData.getInstance().get("loginActivity"))) {
            startActivity(ActivityMapData.getInstance().get("loginActivity"));

            LogUtils.e("Activity登录拦截：" + getClass().getSimpleName());

            // The blocked page is closed rather than left under the login page; returning false
            // marks it intercepted, while true lets it proceed.
            finish();

            return false;
        }
        return true;
    }

    public  void loadService(ServiceInfoResponseBean mServiceInfoResponseBean){
        ServiceLoadUtil.of(this).loadService(mServiceInfoResponseBean, this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RefreshManagementUtils.getInstance().deleteActivity(this.hashCode());
    }
}

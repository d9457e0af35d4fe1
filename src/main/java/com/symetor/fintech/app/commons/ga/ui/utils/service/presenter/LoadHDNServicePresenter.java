/*
 * Claims service items whose inline apply code is "05" and opens the bank SDK through BankUtils
 * with type "2". Login details come from MemoryData and the token from a router path. The extra
 * map comes from the static hdnMap, which must be assigned before handle runs; otherwise null is
 * passed on.
 */
package com.symetor.fintech.app.commons.ga.ui.utils.service.presenter;

import com.symetor.fintech.app.commons.base.ui.BaseActivity;
import com.symetor.fintech.app.commons.ga.http.bean.response.ServiceInfoResponseBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.UserInfoResponseBean;
import com.symetor.fintech.app.commons.ga.http.memory.MemoryData;
import com.symetor.fintech.app.commons.ga.ui.utils.BankUtils;
import com.symetor.fintech.app.commons.ga.ui.utils.service.LoadServicePresenter;
import com.symetor.fintech.app.commons.router2.CCBRouter;

import java.util.HashMap;

/**
 * 普惠金融（HDN）办事项跳转处理者：以初始化时给出的 hdnMap 打开银行融合 SDK（type "2"）
 */
public class LoadHDNServicePresenter extends LoadServicePresenter {
    /**
     * GaModuleInitializer 传入：type、sdkdetail
     */
    public static HashMap<String, String> hdnMap;

    @Override
    public boolean isFit(ServiceInfoResponseBean serviceInfoBean) {
        // The constant comes first, so a null inline apply code yields false instead of throwing.
        return "05".equals(serviceInfoBean.getInlineApply());
    }

    @Override
    public void handle(ServiceInfoResponseBean serviceInfoBean, BaseActivity baseActivity) {
        UserInfoResponseBean userInfo = MemoryData.getInstance().getUserInfo();
        // When no user is logged in, an empty bean is used so the getters below can still be
        // called.
        if (userInfo == null) {
            userInfo = new UserInfoResponseBean();
        }
        // The router call returns an Object that is cast to String; a value of any other type
        // would throw ClassCastException.
        String token = (String) CCBRouter.getInstance().build("/GASPD/getToken").value();
        BankUtils.getInstance().toOpenBank(baseActivity, "2", userInfo.getLoginAccountId(), userInfo.getName(),
                userInfo.getIdcard(), token, userInfo.getPhone(), hdnMap);
    }
}

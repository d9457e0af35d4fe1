/*
 * Handles service items whose inline-apply code is "04" by opening a mini program, using the
 * configured mini-program key and two parts taken from the item's URL.
 */
package com.symetor.fintech.app.commons.ga.ui.utils.service.presenter;

import com.symetor.fintech.app.commons.base.ui.BaseActivity;
import com.symetor.fintech.app.commons.core.utils.log.LogUtils;
import com.symetor.fintech.app.commons.ga.http.bean.response.ServiceInfoResponseBean;
import com.symetor.fintech.app.commons.ga.http.memory.MemoryData;
import com.symetor.fintech.app.commons.ga.ui.utils.service.LoadServicePresenter;
import com.symetor.fintech.app.commons.third.AppletsUtils;

/**
 * 微信小程序办事项跳转管理者，负责处理微信小程序办事项
 */
public class LoadMiniappServicePresenter extends LoadServicePresenter {
    @Override
    public boolean isFit(ServiceInfoResponseBean serviceInfoBean) {
        return "04".equals(serviceInfoBean.getInlineApply());
    }

    @Override
    public void handle(ServiceInfoResponseBean serviceInfoBean, BaseActivity baseActivity) {
        LogUtils.i(String.format("LoadService跳转微信小程序办事项【新版】【%s】", serviceInfoBean != null ? serviceInfoBean.generateAffairUrl() : null));

        // 生成参数
        String[] miniAppInfos = serviceInfoBean.getUrl().split("&");

        // The URL is split on "&": the first and second parts become the two arguments, and
        // missing parts become empty strings. For example, "abc&pages/x" gives "abc" and
        // "pages/x", while "&" alone yields a zero-length array, so both arguments are empty.
        AppletsUtils.toJumpApplets(baseActivity , MemoryData.getInstance().getWxMiniappKey() ,
                miniAppInfos.length > 0 ? miniAppInfos[0] : "", miniAppInfos.length > 1 ? miniAppInfos[1] : "" );
    }
}

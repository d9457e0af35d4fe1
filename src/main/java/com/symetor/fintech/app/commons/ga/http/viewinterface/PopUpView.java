package com.symetor.fintech.app.commons.ga.http.viewinterface;

import com.symetor.fintech.app.commons.ga.http.bean.response.GspUc01014ResponseBean;

/**
 * FunctionName: 弹框提示
 */


public interface PopUpView extends IGAHttpView{


    /**
     * 查询APP弹窗提示回调
     *
     * @param responseBean APP弹窗提示返回Bean
     */
    void onPopUpSuccess(GspUc01014ResponseBean responseBean);

}

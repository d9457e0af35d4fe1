/*
 * Queries the app pop-up prompt. showPopUpPrompt passes the request bean to GspUcApiHelper's
 * gspUc01014 call with this presenter as the callback, and onHttpSuccess parses the JSON string
 * answer into GspUc01014ResponseBean for the view.
 */
package com.symetor.fintech.app.commons.ga.http.presenter;

import com.alibaba.fastjson.JSON;
import com.symetor.fintech.app.commons.ga.http.bean.request.GspUc01014RequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspUc01014ResponseBean;
import com.symetor.fintech.app.commons.ga.http.helper.GspUcApiHelper;
import com.symetor.fintech.app.commons.ga.http.viewinterface.PopUpView;

/**
 * Description: 弹框提示
 */

public class PopUpPromptPresenter extends GAHttpPresenter<PopUpView> {

    public PopUpPromptPresenter(PopUpView baseView) {
        super(baseView);
    }


    /**
     * The success switch matches on this code, so any other code is ignored.
     */
    private static final int REQUEST_CODE_POP_LOGOUT = 11000;

    /**
     * 查询APP弹窗提示
     *
     * @param requestBean APP弹窗提示请求Bean
     */
    public void showPopUpPrompt(GspUc01014RequestBean requestBean) {
        GspUcApiHelper.getInstance().gspUc01014(REQUEST_CODE_POP_LOGOUT, this, requestBean);
    }


    /**
     * 实现APP弹窗提示
     */
    @Override
    public void onHttpSuccess(int requestType, Object responseObject) {
        switch (requestType) {
            case REQUEST_CODE_POP_LOGOUT: //弹窗提示
                // Nothing is caught here, so a cast or parse exception propagates out of
                // onHttpSuccess.
                String responseString = (String) responseObject;
                GspUc01014ResponseBean responseBean = JSON.parseObject(responseString, GspUc01014ResponseBean.class);
                mView.onPopUpSuccess(responseBean);
                break;
            default:
                break;
        }
    }

    /**
     * 不触发token过期拦截
     */
    @Override
    public boolean needLogin() {
        // With false, the ok() callback in GAHttpPresenter.onHttpFailure never routes to login for
        // this presenter, so a failed prompt query leaves a logged-out user where they are.
        return false;
    }

}

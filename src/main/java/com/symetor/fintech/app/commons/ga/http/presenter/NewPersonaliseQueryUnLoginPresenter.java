/*
 * Runs the traceless-mode matter query. personaliseQueryUnLogin hands the request bean to
 * AppsApiHelper with a fixed request code and this presenter as the callback. onHttpSuccess
 * matches that code, parses the JSON string answer into AppsMatterSightseerResponseBean and passes
 * it to the view. Failures go through the inherited GAHttpPresenter handling, including its login
 * redirect when needLogin holds.
 */
package com.symetor.fintech.app.commons.ga.http.presenter;

import com.alibaba.fastjson.JSON;
import com.symetor.fintech.app.commons.core.utils.log.LogUtils;
import com.symetor.fintech.app.commons.ga.http.bean.request.AppsMatterSightseerRequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.AppsMatterSightseerResponseBean;
import com.symetor.fintech.app.commons.ga.http.constant.IUris;
import com.symetor.fintech.app.commons.ga.http.helper.AppsApiHelper;
import com.symetor.fintech.app.commons.ga.http.viewinterface.INewPersonaliseQueryUnLoginView;

/**
 * Description: 无痕模式查询Presenter
 */

public class NewPersonaliseQueryUnLoginPresenter extends GAHttpPresenter<INewPersonaliseQueryUnLoginView> implements IUris {


    public NewPersonaliseQueryUnLoginPresenter(INewPersonaliseQueryUnLoginView baseView) {
        super(baseView);
    }

    /**
     * Tags the callback so onHttpSuccess can tell this request apart; answers with any other code
     * fall to the default branch and are ignored.
     */
    private static final int REQUEST_CODE_PERSONALISE_QUERY_UNLOGIN = 1000;//无痕模式查询接口


    /**
     * 无痕模式查询接口
     *
     * @param appsMatterSightseerRequestBean 无痕模式查询请求Bean
     */
    public void personaliseQueryUnLogin(AppsMatterSightseerRequestBean appsMatterSightseerRequestBean) {


        AppsApiHelper.getInstance().appsSightseer(appsMatterSightseerRequestBean, REQUEST_CODE_PERSONALISE_QUERY_UNLOGIN, this);
    }


    /**
     * 无痕模式查询成功后结果
     */
    @Override
    public void onHttpSuccess(int requestType, Object responseObject) {
        switch (requestType) {
            case REQUEST_CODE_PERSONALISE_QUERY_UNLOGIN://无痕模式查询
                try {
                    // Only ClassCastException is caught here; it is logged and the view gets no
                    // callback for that answer.
                    String responseString = (String) responseObject;
                    AppsMatterSightseerResponseBean response = JSON.parseObject(responseString, AppsMatterSightseerResponseBean.class);

                    mView.personaliseQueryUnLoginSuccess(response);

                } catch (ClassCastException e) {
                    LogUtils.e(e.getMessage());
                }


                break;

            default:
                break;
        }
    }


}

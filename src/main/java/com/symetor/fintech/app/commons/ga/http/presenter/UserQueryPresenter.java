/*
 * Fetches the current user's information with an empty GspUc10003 request and reports the outcome
 * to IUserQueryView: the answer object on success and the message text on failure.
 */
package com.symetor.fintech.app.commons.ga.http.presenter;

import com.symetor.fintech.app.commons.ga.http.bean.request.GspUc10003RequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspUc10003ResponseBean;
import com.symetor.fintech.app.commons.ga.http.helper.GspUcApiHelper;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IUserQueryView;

public class UserQueryPresenter extends GAHttpPresenter<IUserQueryView> {
    public UserQueryPresenter(IUserQueryView baseView) {
        super(baseView);
    }


    public void queryUserInfo() {
        GspUc10003RequestBean cardrequest=new GspUc10003RequestBean();
        // Request code 0 is passed, but onHttpSuccess does not check it, so every success reaching
        // this presenter is treated as this query.
        GspUcApiHelper.getInstance().gspUc10003(cardrequest,0,this);
    }

    @Override
    public void onHttpSuccess(int requestType, Object responseObject) {
        super.onHttpSuccess(requestType, responseObject);
        // The answer object is cast directly to the response bean rather than parsed from a JSON
        // string.
        GspUc10003ResponseBean responseBean= (GspUc10003ResponseBean) responseObject;
        mView.userQueryHttpSuccess(responseBean);
    }

    @Override
    public void onHttpFailure(int requestType, String tv) {
        // super is not called, so the network-error rewrite and login redirect of GAHttpPresenter
        // are skipped and the view gets the raw text.
        mView.userQueryHttpFail(tv);
    }


}

/*
 * Fetches the logged-in user's personalised matters, keyed by the login account id held in
 * MemoryData, and routes success or failure to the view.
 */
package com.symetor.fintech.app.commons.ga.http.presenter;

import com.symetor.fintech.app.commons.ga.http.bean.response.AppsMatterVistorResponseBean;
import com.symetor.fintech.app.commons.ga.http.helper.AppsApiHelper;
import com.symetor.fintech.app.commons.ga.http.memory.MemoryData;
import com.symetor.fintech.app.commons.ga.http.viewinterface.PersonaliseQueryView;

/**
 * 我的服务 (personalised matters of the logged-in user)
 */
public class PersonaliseQueryPresenter extends GAHttpPresenter<PersonaliseQueryView> {
    private static final int REQUEST_CODE = 1;

    public PersonaliseQueryPresenter(PersonaliseQueryView view) {
        super(view);
    }

    /**
     * The account id is read from MemoryData's user info at call time. That user info must already
     * be set, or the chained getter call throws before any request is sent.
     */
    public void personaliseQuery() {
        AppsApiHelper.getInstance().appsVistor(MemoryData.getInstance().getUserInfo().getLoginAccountId(), REQUEST_CODE, this);
    }

    @Override
    public void onHttpSuccess(int requestCode, Object result) {
        super.onHttpSuccess(requestCode, result);
        mView.personaliseQuerySuccess((AppsMatterVistorResponseBean) result);
    }

    @Override
    public void onHttpFailure(int requestCode, String msg) {
        super.onHttpFailure(requestCode, msg);
        mView.fail();
    }
}

/*
 * Submits the legal-person authentication bean through GspUcApiHelper.gspMng90051 and tells the
 * view when it succeeds.
 */
package com.symetor.fintech.app.commons.ga.http.presenter;

import com.symetor.fintech.app.commons.ga.http.bean.request.GspMng90051RequestBean;
import com.symetor.fintech.app.commons.ga.http.helper.GspUcApiHelper;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IAuthLaywer;

/**
 * 法人认证 (mng90051)
 */
public class AuthLaywerPresenter extends GAHttpPresenter<IAuthLaywer> {
    private static final int REQUEST_CODE = 1;

    public AuthLaywerPresenter(IAuthLaywer view) {
        super(view);
    }

    public void authLaywer(GspMng90051RequestBean requestBean) {
        GspUcApiHelper.getInstance().gspMng90051(requestBean, REQUEST_CODE, this);
    }

    @Override
    public void onHttpSuccess(int requestCode, Object result) {
        super.onHttpSuccess(requestCode, result);
        // The answer itself is dropped; the view only hears that it succeeded. Failure is not
        // overridden, so the base class alone handles it.
        mView.onAuthLaywerSuccess();
    }
}

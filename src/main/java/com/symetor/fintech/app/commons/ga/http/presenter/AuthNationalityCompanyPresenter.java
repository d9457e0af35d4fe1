/*
 * Submits the company authentication bean through GspUcApiHelper.gspUc70011 and signals success to
 * the view. Failure is left to the base class, as onHttpFailure is not overridden.
 */
package com.symetor.fintech.app.commons.ga.http.presenter;

import com.symetor.fintech.app.commons.ga.http.bean.request.GspUc70011RequestBean;
import com.symetor.fintech.app.commons.ga.http.helper.GspUcApiHelper;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IAuthNationalityCompany;

/**
 * 企业认证 (uc70011)
 */
public class AuthNationalityCompanyPresenter extends GAHttpPresenter<IAuthNationalityCompany> {
    private static final int REQUEST_CODE = 1;

    public AuthNationalityCompanyPresenter(IAuthNationalityCompany view) {
        super(view);
    }

    public void authNationalityCompany(GspUc70011RequestBean requestBean) {
        GspUcApiHelper.getInstance().gspUc70011(requestBean, REQUEST_CODE, this);
    }

    @Override
    public void onHttpSuccess(int requestCode, Object result) {
        super.onHttpSuccess(requestCode, result);
        // Whatever came back is ignored; the view gets a call with no arguments.
        mView.onAuthNationalityCompanySuccess();
    }
}

/*
 * Sends the company authentication update bean through gspUc20004. It hands the view the raw
 * result or the failure message, each with its request code.
 */
package com.symetor.fintech.app.commons.ga.http.presenter;

import com.symetor.fintech.app.commons.ga.http.bean.request.GspUc20004RequestBean;
import com.symetor.fintech.app.commons.ga.http.helper.GspUcApiHelper;
import com.symetor.fintech.app.commons.ga.http.viewinterface.ICompanyUpdateAuthenView;

/**
 * 企业认证信息更新 (uc20004)
 */
public class CompanyUpdateAuthenPreSenter extends GAHttpPresenter<ICompanyUpdateAuthenView> {
    private static final int REQUEST_CODE = 1;

    public CompanyUpdateAuthenPreSenter(ICompanyUpdateAuthenView view) {
        super(view);
    }

    public void updateAuthen(GspUc20004RequestBean requestBean) {
        GspUcApiHelper.getInstance().gspUc20004(requestBean, REQUEST_CODE, this);
    }

    @Override
    public void onHttpSuccess(int requestCode, Object result) {
        super.onHttpSuccess(requestCode, result);
        // The result is passed untyped; the view decides how to read it.
        mView.onCompanyUpdateAuthenSuccess(requestCode, result);
    }

    @Override
    public void onHttpFailure(int requestCode, String msg) {
        // Only the view hears of failure; the base onHttpFailure is not called.
        mView.onCompanyUpdateAuthenFailure(requestCode, msg);
    }
}

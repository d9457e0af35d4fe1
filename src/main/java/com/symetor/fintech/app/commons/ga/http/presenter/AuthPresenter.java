/*
 * Submits the real-name authentication bean through GspUcApiHelper.gspUc70010 and signals success
 * to the view.
 */
package com.symetor.fintech.app.commons.ga.http.presenter;

import com.symetor.fintech.app.commons.ga.http.bean.request.GspUc70010RequestBean;
import com.symetor.fintech.app.commons.ga.http.helper.GspUcApiHelper;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IAuthView;

/**
 * 实名认证 (uc70010)
 */
public class AuthPresenter extends GAHttpPresenter<IAuthView> {
    private static final int REQUEST_CODE = 1;

    public AuthPresenter(IAuthView view) {
        super(view);
    }

    public void authNoByGKSDK(GspUc70010RequestBean requestBean) {
        GspUcApiHelper.getInstance().gspUc70010(requestBean, REQUEST_CODE, this);
    }

    @Override
    public void onHttpSuccess(int requestCode, Object result) {
        super.onHttpSuccess(requestCode, result);
        // The result is not looked at. The failure path is the base class's, since it is not
        // overridden here.
        mView.authSuccess();
    }
}

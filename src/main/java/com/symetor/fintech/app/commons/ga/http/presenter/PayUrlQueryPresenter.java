/*
 * Queries the payment-signing address and forwards the answer to the view unparsed, as JSON text.
 */
package com.symetor.fintech.app.commons.ga.http.presenter;

import com.symetor.fintech.app.commons.ga.http.bean.request.AppsPaySignaRequestBean;
import com.symetor.fintech.app.commons.ga.http.helper.AppsApiHelper;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IPayUrlQueryView;

/**
 * 缴费签约地址查询 (answer as JSON text)
 */
public class PayUrlQueryPresenter extends GAHttpPresenter<IPayUrlQueryView> {
    private static final int REQUEST_CODE = 1;

    public PayUrlQueryPresenter(IPayUrlQueryView view) {
        super(view);
    }

    public void queryPayUrl(AppsPaySignaRequestBean requestBean) {
        AppsApiHelper.getInstance().appsPaySigna(requestBean, REQUEST_CODE, this);
    }

    @Override
    public void onHttpSuccess(int requestCode, Object result) {
        super.onHttpSuccess(requestCode, result);
        // No url is extracted here, so the view gets the whole text and must parse it itself. A
        // result that is not a String would fail the cast.
        mView.queryPayUrlSuccess((String) result);
    }
}

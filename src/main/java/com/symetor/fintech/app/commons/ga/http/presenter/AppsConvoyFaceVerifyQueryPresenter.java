/*
 * Queries the result of a face verification through AppsApiHelper and relays it to the view: the
 * response bean on success, a bare signal on failure. The view is not handed this presenter.
 */
package com.symetor.fintech.app.commons.ga.http.presenter;

import com.symetor.fintech.app.commons.ga.http.bean.request.AppsConvoyFaceVerifyQueryRequest;
import com.symetor.fintech.app.commons.ga.http.bean.response.AppsConvoyFaceVerifyQueryResponse;
import com.symetor.fintech.app.commons.ga.http.helper.AppsApiHelper;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IAppsConvoyFaceVerifyQueryView;

/**
 * 人脸核验结果查询
 */
public class AppsConvoyFaceVerifyQueryPresenter extends GAHttpPresenter<IAppsConvoyFaceVerifyQueryView> {
    private static final int REQUEST_CODE = 1;

    public AppsConvoyFaceVerifyQueryPresenter(IAppsConvoyFaceVerifyQueryView view) {
        super(view);
    }

    public void validation(AppsConvoyFaceVerifyQueryRequest request) {
        AppsApiHelper.getInstance().faceVerifyQuery(request, REQUEST_CODE, this);
    }

    @Override
    public void onHttpSuccess(int requestCode, Object result) {
        super.onHttpSuccess(requestCode, result);
        // A result that is not AppsConvoyFaceVerifyQueryResponse throws ClassCastException; a null
        // one reaches the view as null.
        mView.appsConvoyFaceVerifyQueryHttpSuccess((AppsConvoyFaceVerifyQueryResponse) result);
    }

    @Override
    public void onHttpFailure(int requestCode, String msg) {
        super.onHttpFailure(requestCode, msg);
        // Only the base class sees msg; the view's failure callback has no parameters.
        mView.appsConvoyFaceVerifyQueryHttpFailure();
    }
}

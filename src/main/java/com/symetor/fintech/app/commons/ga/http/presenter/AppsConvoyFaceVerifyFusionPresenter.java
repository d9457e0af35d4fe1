/*
 * Sends the face fusion verification request through AppsApiHelper and relays the outcome to the
 * view: the typed response on success, a call with no arguments on failure. The constructor does
 * not register this presenter with the view.
 */
package com.symetor.fintech.app.commons.ga.http.presenter;

import com.symetor.fintech.app.commons.ga.http.bean.request.AppsConvoyFaceVerifyFusionRequest;
import com.symetor.fintech.app.commons.ga.http.bean.response.AppsConvoyFaceVerifyFusionResponse;
import com.symetor.fintech.app.commons.ga.http.helper.AppsApiHelper;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IAppsConvoyFaceVerifyFusion;

/**
 * 人脸融合核验
 */
public class AppsConvoyFaceVerifyFusionPresenter extends GAHttpPresenter<IAppsConvoyFaceVerifyFusion> {
    private static final int REQUEST_CODE = 1;

    public AppsConvoyFaceVerifyFusionPresenter(IAppsConvoyFaceVerifyFusion view) {
        super(view);
    }

    public void validation(AppsConvoyFaceVerifyFusionRequest request) {
        AppsApiHelper.getInstance().faceVerifyFusion(request, REQUEST_CODE, this);
    }

    @Override
    public void onHttpSuccess(int requestCode, Object result) {
        super.onHttpSuccess(requestCode, result);
        // Null passes the cast and reaches the view as null; any other type throws
        // ClassCastException.
        mView.appsConvoyFaceVerifyFusionHttpSuccess((AppsConvoyFaceVerifyFusionResponse) result);
    }

    @Override
    public void onHttpFailure(int requestCode, String msg) {
        super.onHttpFailure(requestCode, msg);
        // The msg stays with the base class; the view is only told that the call failed.
        mView.appsConvoyFaceVerifyFusionHttpFailure();
    }
}

/*
 * Sends the face authentication fields request through AppsApiHelper and relays the outcome to the
 * view: the response bean on success, a bare signal on failure. The view is not given this
 * presenter.
 */
package com.symetor.fintech.app.commons.ga.http.presenter;

import com.symetor.fintech.app.commons.ga.http.bean.request.AppsConvoyFaceAuthFieldsRequest;
import com.symetor.fintech.app.commons.ga.http.bean.response.AppsConvoyFaceAuthFieldsResponse;
import com.symetor.fintech.app.commons.ga.http.helper.AppsApiHelper;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IAppsConvoyFaceAuthFields;

/**
 * 人脸认证要素
 */
public class AppsConvoyFaceAuthFieldsPresenter extends GAHttpPresenter<IAppsConvoyFaceAuthFields> {
    private static final int REQUEST_CODE = 1;

    public AppsConvoyFaceAuthFieldsPresenter(IAppsConvoyFaceAuthFields view) {
        super(view);
    }

    public void validation(AppsConvoyFaceAuthFieldsRequest request) {
        AppsApiHelper.getInstance().faceAuthFields(request, REQUEST_CODE, this);
    }

    @Override
    public void onHttpSuccess(int requestCode, Object result) {
        super.onHttpSuccess(requestCode, result);
        // A result of another type throws ClassCastException here; null passes the cast and
        // reaches the view as null.
        mView.appsConvoyFaceAuthFieldsHttpSuccess((AppsConvoyFaceAuthFieldsResponse) result);
    }

    @Override
    public void onHttpFailure(int requestCode, String msg) {
        super.onHttpFailure(requestCode, msg);
        // The failure message reaches only the base class; the view's callback takes no arguments.
        mView.appsConvoyFaceAuthFieldsHttpFailure();
    }
}

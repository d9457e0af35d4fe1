/*
 * Callbacks for fetching face authentication fields: the typed response on success, and a failure
 * notice without a message otherwise.
 */
package com.symetor.fintech.app.commons.ga.http.viewinterface;

import com.symetor.fintech.app.commons.ga.http.bean.response.AppsConvoyFaceAuthFieldsResponse;

/**
 * 人脸认证要素
 */
public interface IAppsConvoyFaceAuthFields extends IGAHttpView {
    void appsConvoyFaceAuthFieldsHttpSuccess(AppsConvoyFaceAuthFieldsResponse response);

    void appsConvoyFaceAuthFieldsHttpFailure();
}

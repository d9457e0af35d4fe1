/*
 * Callbacks for querying a face verification result: the typed response on success, and a failure
 * notice without a message otherwise.
 */
package com.symetor.fintech.app.commons.ga.http.viewinterface;

import com.symetor.fintech.app.commons.ga.http.bean.response.AppsConvoyFaceVerifyQueryResponse;

/**
 * 人脸核验结果查询
 */
public interface IAppsConvoyFaceVerifyQueryView extends IGAHttpView {
    void appsConvoyFaceVerifyQueryHttpSuccess(AppsConvoyFaceVerifyQueryResponse response);

    void appsConvoyFaceVerifyQueryHttpFailure();
}

/*
 * Callbacks for the fused face verification call: the typed response on success, and a failure
 * notice without a message otherwise.
 */
package com.symetor.fintech.app.commons.ga.http.viewinterface;

import com.symetor.fintech.app.commons.ga.http.bean.response.AppsConvoyFaceVerifyFusionResponse;

/**
 * 人脸融合核验
 */
public interface IAppsConvoyFaceVerifyFusion extends IGAHttpView {
    void appsConvoyFaceVerifyFusionHttpSuccess(AppsConvoyFaceVerifyFusionResponse response);

    void appsConvoyFaceVerifyFusionHttpFailure();
}

/*
 * Callbacks for face verification, keyed by request code: the typed answer on success, and only
 * the code on failure.
 */
package com.symetor.fintech.app.commons.ga.http.viewinterface;

import com.symetor.fintech.app.commons.ga.http.bean.response.AppsFaceVerificationResponseBean;

/**
 * 人脸核验
 */
public interface IFaceVerificationView extends IGAHttpView {
    void onFaceVerificationSuccess(int requestCode, AppsFaceVerificationResponseBean response);

    void onFaceVerificationFail(int requestCode);
}

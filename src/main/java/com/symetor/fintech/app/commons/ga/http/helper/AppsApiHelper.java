/*
 * Singleton that sends the APPS matter, habit, payment and face-check transactions through
 * postBean, each to one fixed path from IUris. Where a response class is passed, the answer
 * reaches the callback parsed into that class: one object, or a list when the text is a JSON
 * array. Where null is passed, the callback gets the trimmed JSON text and parses it itself.
 */
package com.symetor.fintech.app.commons.ga.http.helper;

import com.symetor.fintech.app.commons.ga.http.bean.request.AppsConvoyFaceAuthFieldsRequest;
import com.symetor.fintech.app.commons.ga.http.bean.request.AppsConvoyFaceVerifyFusionRequest;
import com.symetor.fintech.app.commons.ga.http.bean.request.AppsConvoyFaceVerifyQueryRequest;
import com.symetor.fintech.app.commons.ga.http.bean.request.AppsMatterSightseerRequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.request.AppsPayOpnActCbRequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.request.AppsPaySignaRequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.request.AppsSaveHabitRequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.AppsConvoyFaceAuthFieldsResponse;
import com.symetor.fintech.app.commons.ga.http.bean.response.AppsConvoyFaceVerifyFusionResponse;
import com.symetor.fintech.app.commons.ga.http.bean.response.AppsConvoyFaceVerifyQueryResponse;
import com.symetor.fintech.app.commons.ga.http.bean.response.AppsMatterVistorResponseBean;
import com.symetor.fintech.app.commons.ga.http.constant.IUris;
import com.symetor.fintech.app.commons.http.HttpCallback;

import java.util.Collections;

/**
 * The APPS services: matters, habits, payment and face checks.
 */
public class AppsApiHelper extends GAApiHelper implements IUris {
    /**
     * Private so that getInstance is the only way to get the instance.
     */
    private AppsApiHelper() {
    }

    public static AppsApiHelper getInstance() {
        return HelperHolder.INSTANCE;
    }

    /**
     * HelperHolder is initialised on the first getInstance call, so the instance is made lazily,
     * and class initialisation creates it once even with concurrent callers.
     */
    private static class HelperHolder {
        private static final AppsApiHelper INSTANCE = new AppsApiHelper();
    }

    /**
     * Personalised matters of a visitor who is not logged in (answer as JSON text).
     */
    public void appsSightseer(AppsMatterSightseerRequestBean requestBean, int requestCode, HttpCallback httpCallback) {
        // No response class is given, so the callback receives the answer as text, or null when
        // the body is missing.
        postBean(URL_MATTER_SIGHTSEER, requestBean, null, requestCode, httpCallback);
    }

    /**
     * Personalised matters of the logged-in user.
     */
    public void appsVistor(String memberId, int requestCode, HttpCallback httpCallback) {
        // The body is a single-entry map serialised as a member_id object; the answer is parsed
        // into AppsMatterVistorResponseBean.
        postBean(URL_MATTER_VISTOR, Collections.singletonMap("member_id", memberId), AppsMatterVistorResponseBean.class, requestCode, httpCallback);
    }

    public void appsSaveHabit(AppsSaveHabitRequestBean requestBean, int requestCode, HttpCallback httpCallback) {
        // This call and the two payment calls below pass no class, so their callbacks also get
        // JSON text.
        postBean(URL_SAVE_HABIT, requestBean, null, requestCode, httpCallback);
    }

    public void appsPaySigna(AppsPaySignaRequestBean requestBean, int requestCode, HttpCallback httpCallback) {
        postBean(URL_PAY_SIGNA, requestBean, null, requestCode, httpCallback);
    }

    public void appsPayOpnActCb(AppsPayOpnActCbRequestBean requestBean, int requestCode, HttpCallback httpCallback) {
        postBean(URL_PAY_OPN_ACT_CB, requestBean, null, requestCode, httpCallback);
    }

    public void faceAuthFields(AppsConvoyFaceAuthFieldsRequest requestBean, int requestCode, HttpCallback httpCallback) {
        // The face-check calls pass a class; an answer text that fails to parse reaches the
        // callback as a failure with the parse-error message.
        postBean(URL_FACE_AUTH_FIELDS, requestBean, AppsConvoyFaceAuthFieldsResponse.class, requestCode, httpCallback);
    }

    public void faceVerifyQuery(AppsConvoyFaceVerifyQueryRequest requestBean, int requestCode, HttpCallback httpCallback) {
        postBean(URL_FACE_VERIFY_QUERY, requestBean, AppsConvoyFaceVerifyQueryResponse.class, requestCode, httpCallback);
    }

    public void faceVerifyFusion(AppsConvoyFaceVerifyFusionRequest requestBean, int requestCode, HttpCallback httpCallback) {
        postBean(URL_FACE_VERIFY_FUSION, requestBean, AppsConvoyFaceVerifyFusionResponse.class, requestCode, httpCallback);
    }
}

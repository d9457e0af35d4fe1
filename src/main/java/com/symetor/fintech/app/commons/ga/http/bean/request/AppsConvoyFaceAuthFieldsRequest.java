/*
 * Carries a single type value as the body of a face authentication fields request.
 */
package com.symetor.fintech.app.commons.ga.http.bean.request;

/**
 * 人脸认证要素请求
 */
public class AppsConvoyFaceAuthFieldsRequest {
    public String type;

    public AppsConvoyFaceAuthFieldsRequest(String type) {
        this.type = type;
    }
}

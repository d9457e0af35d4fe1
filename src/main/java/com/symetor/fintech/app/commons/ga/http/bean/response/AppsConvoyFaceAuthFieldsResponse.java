/*
 * Reads the uuid returned by the face authentication fields call.
 */
package com.symetor.fintech.app.commons.ga.http.bean.response;

/**
 * 人脸认证要素应答
 */
public class AppsConvoyFaceAuthFieldsResponse {
    public String uuid;

    public String getUuid() {
        return uuid;
    }
}

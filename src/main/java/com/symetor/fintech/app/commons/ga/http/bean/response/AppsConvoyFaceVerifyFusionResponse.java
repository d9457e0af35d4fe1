/*
 * Exposes the code and picture URL returned by a face fusion check, each through a getter over a
 * public field.
 */
package com.symetor.fintech.app.commons.ga.http.bean.response;

/**
 * 人脸融合核验应答
 */
public class AppsConvoyFaceVerifyFusionResponse {
    public String code;
    public String picUrl;

    public String getCode() {
        return code;
    }

    public String getPicUrl() {
        return picUrl;
    }
}

/*
 * Holds the five values of a face fusion verification request; all of them are set once through
 * the constructor and kept as public fields.
 */
package com.symetor.fintech.app.commons.ga.http.bean.request;

/**
 * 人脸融合核验请求
 */
public class AppsConvoyFaceVerifyFusionRequest {
    public String Comm_Auth_Fields;
    public String SYS_EVT_TRACE_ID;
    public String Pic_Tp;
    public String Pic_Base64;
    public String Fusion_Ind;

    /**
     * Each argument is stored in the field of the same name, so callers must pass them in exactly
     * this order, since swapping two strings still compiles.
     */
    public AppsConvoyFaceVerifyFusionRequest(String Comm_Auth_Fields, String SYS_EVT_TRACE_ID, String Pic_Tp, String Pic_Base64, String Fusion_Ind) {
        this.Comm_Auth_Fields = Comm_Auth_Fields;
        this.SYS_EVT_TRACE_ID = SYS_EVT_TRACE_ID;
        this.Pic_Tp = Pic_Tp;
        this.Pic_Base64 = Pic_Base64;
        this.Fusion_Ind = Fusion_Ind;
    }
}

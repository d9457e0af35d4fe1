/*
 * Holds the four values of a face verification result query, all set once through the constructor.
 */
package com.symetor.fintech.app.commons.ga.http.bean.request;

/**
 * 人脸核验结果查询请求
 */
public class AppsConvoyFaceVerifyQueryRequest {
    public String Comm_Auth_Fields;
    public String SYS_EVT_TRACE_ID;
    public String certNo;
    public String name;

    /**
     * All four parameters are strings, so passing certNo and name in the wrong order compiles but
     * sends the values swapped.
     */
    public AppsConvoyFaceVerifyQueryRequest(String Comm_Auth_Fields, String SYS_EVT_TRACE_ID, String certNo, String name) {
        this.Comm_Auth_Fields = Comm_Auth_Fields;
        this.SYS_EVT_TRACE_ID = SYS_EVT_TRACE_ID;
        this.certNo = certNo;
        this.name = name;
    }
}

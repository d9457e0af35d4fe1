/*
 * Holds the five filter values of a snapshot list request, set once through the constructor.
 */
package com.symetor.fintech.app.commons.ga.http.bean.request;

/**
 * 随手拍列表请求
 */
public class GspFsx06004RequestBean {
    public String status;
    public String sort_code;
    public String conveniently_type;
    public String regn_code;
    public String tag_no;

    /**
     * Every argument is a string passed in field order, and a null argument is stored as null.
     */
    public GspFsx06004RequestBean(String status, String sort_code, String conveniently_type, String regn_code, String tag_no) {
        this.status = status;
        this.sort_code = sort_code;
        this.conveniently_type = conveniently_type;
        this.regn_code = regn_code;
        this.tag_no = tag_no;
    }
}

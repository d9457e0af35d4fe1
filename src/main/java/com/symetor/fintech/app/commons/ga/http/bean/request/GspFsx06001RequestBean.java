/*
 * Holds every value of a snapshot update request; all fifteen are passed to one constructor and
 * kept as public fields.
 */
package com.symetor.fintech.app.commons.ga.http.bean.request;

/**
 * 修改随手拍请求
 */
public class GspFsx06001RequestBean {
    /**
     * convenientlyId is camelCase while the other fields use underscores; keep each name exactly
     * as written when editing.
     */
    public String convenientlyId;
    public String scene_code;
    public String publish_user_id;
    public String publish_user_name;
    public String phone;
    public String content;
    public String publish_time;
    public String url;
    public String tag_no;
    public String status;
    public String audit_time;
    public String audit_user_id;
    public String audit_user_name;
    public String regn_code;
    public String location;

    /**
     * Takes all fifteen values as strings in field order. Because every parameter has the same
     * type, swapping two arguments still compiles and sends wrong data, so check each call against
     * the field list.
     */
    public GspFsx06001RequestBean(String convenientlyId, String scene_code, String publish_user_id, String publish_user_name, String phone, String content, String publish_time, String url, String tag_no, String status, String audit_time, String audit_user_id, String audit_user_name, String regn_code, String location) {
        this.convenientlyId = convenientlyId;
        this.scene_code = scene_code;
        this.publish_user_id = publish_user_id;
        this.publish_user_name = publish_user_name;
        this.phone = phone;
        this.content = content;
        this.publish_time = publish_time;
        this.url = url;
        this.tag_no = tag_no;
        this.status = status;
        this.audit_time = audit_time;
        this.audit_user_id = audit_user_id;
        this.audit_user_name = audit_user_name;
        this.regn_code = regn_code;
        this.location = location;
    }
}

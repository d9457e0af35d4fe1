/*
 * Holds the nine values of a new snapshot, set through one constructor. It has the fields of
 * GspFsx06001RequestBean minus convenientlyId, publish_time, status and the three audit values.
 */
package com.symetor.fintech.app.commons.ga.http.bean.request;

/**
 * 新增随手拍请求
 */
public class GspFsx06002RequestBean {
    public String scene_code;
    public String publish_user_id;
    public String publish_user_name;
    public String phone;
    public String content;
    public String url;
    public String tag_no;
    public String regn_code;
    public String location;

    /**
     * The parameters follow field order and are all strings, so a swapped pair compiles unnoticed.
     */
    public GspFsx06002RequestBean(String scene_code, String publish_user_id, String publish_user_name, String phone, String content, String url, String tag_no, String regn_code, String location) {
        this.scene_code = scene_code;
        this.publish_user_id = publish_user_id;
        this.publish_user_name = publish_user_name;
        this.phone = phone;
        this.content = content;
        this.url = url;
        this.tag_no = tag_no;
        this.regn_code = regn_code;
        this.location = location;
    }
}

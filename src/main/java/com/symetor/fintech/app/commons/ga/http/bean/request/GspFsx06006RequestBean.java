/*
 * Holds the user id, praise type and snapshot id of an unlike request, set once through the
 * constructor.
 */
package com.symetor.fintech.app.commons.ga.http.bean.request;

/**
 * 随手拍取消点赞请求
 */
public class GspFsx06006RequestBean {
    public String user_id;
    public String praise_type;
    public String conveniently_id;

    public GspFsx06006RequestBean(String user_id, String praise_type, String conveniently_id) {
        this.user_id = user_id;
        this.praise_type = praise_type;
        this.conveniently_id = conveniently_id;
    }
}

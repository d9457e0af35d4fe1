/*
 * Holds the values of a like request: the three fields of GspFsx06006RequestBean plus user_name,
 * all set through the constructor.
 */
package com.symetor.fintech.app.commons.ga.http.bean.request;

/**
 * 随手拍点赞请求
 */
public class GspFsx06012RequestBean {
    public String user_id;
    public String praise_type;
    public String conveniently_id;
    public String user_name;

    public GspFsx06012RequestBean(String user_id, String praise_type, String conveniently_id, String user_name) {
        this.user_id = user_id;
        this.praise_type = praise_type;
        this.conveniently_id = conveniently_id;
        this.user_name = user_name;
    }
}

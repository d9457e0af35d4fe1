/*
 * Carries the single id of a news detail request, set through its setter.
 */
package com.symetor.fintech.app.commons.ga.http.bean.request;

/**
 * 资讯详情请求
 */
public class GspFsx11005RequestBean {
    public String id;

    public void setId(String id) {
        this.id = id;
    }
}

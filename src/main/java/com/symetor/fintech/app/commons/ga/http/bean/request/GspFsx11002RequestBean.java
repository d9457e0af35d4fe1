/*
 * Holds the ids and the handle way of a recommended matters request; ids is a single string, not a
 * list.
 */
package com.symetor.fintech.app.commons.ga.http.bean.request;

/**
 * 推荐事项请求
 */
public class GspFsx11002RequestBean {
    public String ids;
    public String handleWay;

    public GspFsx11002RequestBean(String ids, String handleWay) {
        this.ids = ids;
        this.handleWay = handleWay;
    }
}

/*
 * One routing request: the path, the class build resolved for it (null when unknown), and a Bundle
 * of string extras filled by chained withString calls. value and go run the same CCBRouter
 * navigation, so both return a method route's result and null for an activity.
 */
package com.symetor.fintech.app.commons.router2;

import android.os.Bundle;

/**
 * 一次路由请求：路径、目标类和参数
 */
public class Postcard {
    private final String path;
    private final Class<?> destination;
    private final Bundle extras = new Bundle();

    Postcard(String path, Class<?> destination) {
        this.path = path;
        this.destination = destination;
    }

    public String getPath() {
        return path;
    }

    public Class<?> getDestination() {
        return destination;
    }

    public Bundle getExtras() {
        return extras;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    /**
     * 执行方法路由并返回其结果；页面路由返回 null
     */
    public Object value() {
        return CCBRouter.getInstance().navigation(this);
    }

    /**
     * 打开页面，或执行方法路由并返回其结果
     */
    public Object go() {
        return CCBRouter.getInstance().navigation(this);
    }
}

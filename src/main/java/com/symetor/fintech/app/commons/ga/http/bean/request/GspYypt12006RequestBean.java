/*
 * Carries a name and a type, both set directly on the public fields.
 */
package com.symetor.fintech.app.commons.ga.http.bean.request;

/**
 * 运营接口(搜索记录)请求
 */
public class GspYypt12006RequestBean {
    public String name;
    public String type;
}

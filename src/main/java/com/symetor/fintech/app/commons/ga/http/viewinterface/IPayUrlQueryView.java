/*
 * Callback receiving the payment address answer as unparsed JSON text.
 */
package com.symetor.fintech.app.commons.ga.http.viewinterface;

/**
 * 缴费地址查询
 */
public interface IPayUrlQueryView extends IGAHttpView {
    void queryPayUrlSuccess(String result);
}

/*
 * Callback receiving the operation answer as raw text, together with its request code.
 */
package com.symetor.fintech.app.commons.ga.http.viewinterface;

/**
 * 运营接口
 */
public interface IOperationView extends IGAHttpView {
    void onSuccess(int requestCode, String result);
}

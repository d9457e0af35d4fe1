/*
 * Callbacks for the chat matter query. The request code lets one view tell several of these calls
 * apart.
 */
package com.symetor.fintech.app.commons.ga.http.viewinterface;

import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx05002ResponseBean;

/**
 * 问答事项查询
 */
public interface IChat05002View extends IGAHttpView {
    void on05002Success(int requestCode, GspFsx05002ResponseBean response);

    void on05002Failure(int requestCode, String msg);
}

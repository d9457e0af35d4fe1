/*
 * Callbacks for the user information query: the uc10003 answer or the failure message.
 */
package com.symetor.fintech.app.commons.ga.http.viewinterface;

import com.symetor.fintech.app.commons.ga.http.bean.response.GspUc10003ResponseBean;

/**
 * 用户信息查询
 */
public interface IUserQueryView extends IGAHttpView {
    void userQueryHttpSuccess(GspUc10003ResponseBean response);

    void userQueryHttpFail(String msg);
}

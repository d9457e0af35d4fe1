/*
 * Sends a fsx05002 query bean and passes the typed response, or the failure message, to the view
 * together with the request code.
 */
package com.symetor.fintech.app.commons.ga.http.presenter;

import com.symetor.fintech.app.commons.ga.http.bean.request.GspFsx05002RequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx05002ResponseBean;
import com.symetor.fintech.app.commons.ga.http.helper.GspFsxApiHelper;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IChat05002View;

/**
 * 问答事项查询 (fsx05002)
 */
public class Chat05002Presenter extends GAHttpPresenter<IChat05002View> {
    private static final int REQUEST_CODE = 1;

    public Chat05002Presenter(IChat05002View view) {
        super(view);
    }

    public void get05002URL(GspFsx05002RequestBean requestBean) {
        GspFsxApiHelper.getInstance().gspFsx05002(requestBean, REQUEST_CODE, this);
    }

    @Override
    public void onHttpSuccess(int requestCode, Object result) {
        super.onHttpSuccess(requestCode, result);
        // Casting fails with ClassCastException if the answer is not a GspFsx05002ResponseBean.
        mView.on05002Success(requestCode, (GspFsx05002ResponseBean) result);
    }

    @Override
    public void onHttpFailure(int requestCode, String msg) {
        // The base class's onHttpFailure is skipped; the view alone gets the message.
        mView.on05002Failure(requestCode, msg);
    }
}

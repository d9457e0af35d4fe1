/*
 * Fetches one news detail through the fsx11005 gateway call and hands the typed answer to the
 * view. The presenter passes itself as the callback, so the reply comes back into onHttpSuccess
 * here.
 */
package com.symetor.fintech.app.commons.ga.http.presenter;

import com.symetor.fintech.app.commons.ga.http.bean.request.GspFsx11005RequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx11005ResponseBean;
import com.symetor.fintech.app.commons.ga.http.helper.GspFsxApiHelper;
import com.symetor.fintech.app.commons.ga.http.viewinterface.NewsDetailView;

/**
 * 资讯详情 (fsx11005)
 */
public class NewsDetailPresenter extends GAHttpPresenter<NewsDetailView> {
    /**
     * Only one call is ever made, so onHttpSuccess does not branch on the request code.
     */
    private static final int REQUEST_CODE = 1;

    public NewsDetailPresenter(NewsDetailView view) {
        super(view);
    }

    public void newsDetai(GspFsx11005RequestBean requestBean) {
        GspFsxApiHelper.getInstance().gspFsx11005(requestBean, REQUEST_CODE, this);
    }

    @Override
    public void onHttpSuccess(int requestCode, Object result) {
        super.onHttpSuccess(requestCode, result);
        // The cast expects the helper to deliver a GspFsx11005ResponseBean for this call.
        mView.newsDetailSuccess((GspFsx11005ResponseBean) result);
    }
}

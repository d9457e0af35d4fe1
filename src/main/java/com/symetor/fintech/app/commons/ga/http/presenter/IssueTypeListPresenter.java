/*
 * Fetches the dictionary entries of one dictionary type and gives the view the response bean;
 * failure stays with the base class.
 */
package com.symetor.fintech.app.commons.ga.http.presenter;

import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx01113ResponseBean;
import com.symetor.fintech.app.commons.ga.http.helper.GspFsxApiHelper;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IIssueTypeListView;

/**
 * 证件类型等字典 (fsx01113)
 */
public class IssueTypeListPresenter extends GAHttpPresenter<IIssueTypeListView> {
    private static final int REQUEST_CODE = 1;

    public IssueTypeListPresenter(IIssueTypeListView view) {
        super(view);
    }

    public void getServiceTypeList(String dictType) {
        GspFsxApiHelper.getInstance().gspFsx01113(dictType, REQUEST_CODE, this);
    }

    @Override
    public void onHttpSuccess(int requestCode, Object result) {
        super.onHttpSuccess(requestCode, result);
        // A null result passes the cast as null; a result of another type throws
        // ClassCastException.
        mView.onGetServiceTypeListHttpSuccess((GspFsx01113ResponseBean) result);
    }
}

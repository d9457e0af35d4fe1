/*
 * Pages through the 随手拍 list via fsx06004, passing the page number and size separately from the
 * filter bean. Returns the typed page or the error message.
 */
package com.symetor.fintech.app.commons.ga.http.presenter;

import com.symetor.fintech.app.commons.ga.http.bean.request.GspFsx06004RequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx06004ResponseBean;
import com.symetor.fintech.app.commons.ga.http.helper.GspFsxApiHelper;
import com.symetor.fintech.app.commons.ga.http.viewinterface.ISuiShouPaiListView;

/**
 * 随手拍列表 (fsx06004)
 */
public class SuiShouPaiListPresenter extends GAHttpPresenter<ISuiShouPaiListView> {
    private static final int REQUEST_CODE = 1;

    public SuiShouPaiListPresenter(ISuiShouPaiListView view) {
        super(view);
    }

    public void listSuiShouPai(int pageNum, int pageSize, GspFsx06004RequestBean requestBean) {
        GspFsxApiHelper.getInstance().gspFsx06004(pageNum, pageSize, requestBean, REQUEST_CODE, this);
    }

    @Override
    public void onHttpSuccess(int requestCode, Object result) {
        super.onHttpSuccess(requestCode, result);
        mView.listSuiShouPaiSuccess((GspFsx06004ResponseBean) result);
    }

    /**
     * Unlike onHttpSuccess, this skips the super call, so the base failure handling does not run
     * and the view alone receives the message.
     */
    @Override
    public void onHttpFailure(int requestCode, String msg) {
        mView.listSuiShouPaiFailure(msg);
    }
}

/*
 * Submits an edit of a 随手拍 entry via fsx06001 and passes the answer text or the error message to
 * the view.
 */
package com.symetor.fintech.app.commons.ga.http.presenter;

import com.symetor.fintech.app.commons.ga.http.bean.request.GspFsx06001RequestBean;
import com.symetor.fintech.app.commons.ga.http.helper.GspFsxApiHelper;
import com.symetor.fintech.app.commons.ga.http.viewinterface.ISuiShouPaiUpdateView;

/**
 * 修改随手拍 (fsx06001)
 */
public class SuiShouPaiUpdatePresenter extends GAHttpPresenter<ISuiShouPaiUpdateView> {
    private static final int REQUEST_CODE = 1;

    public SuiShouPaiUpdatePresenter(ISuiShouPaiUpdateView view) {
        super(view);
    }

    public void updateSuiShouPai(GspFsx06001RequestBean requestBean) {
        GspFsxApiHelper.getInstance().gspFsx06001(requestBean, REQUEST_CODE, this);
    }

    @Override
    public void onHttpSuccess(int requestCode, Object result) {
        super.onHttpSuccess(requestCode, result);
        mView.updateSuiShouPaiSuccess((String) result);
    }

    /**
     * No super call here, so the base failure handling is skipped and the view gets the message
     * alone.
     */
    @Override
    public void onHttpFailure(int requestCode, String msg) {
        mView.updateSuiShouPaiFailure(msg);
    }
}

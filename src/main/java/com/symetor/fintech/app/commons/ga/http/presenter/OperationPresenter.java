/*
 * Sends the yypt12006 operation request and passes the raw answer text to the view, together with
 * the request code.
 */
package com.symetor.fintech.app.commons.ga.http.presenter;

import com.symetor.fintech.app.commons.ga.http.bean.request.GspYypt12006RequestBean;
import com.symetor.fintech.app.commons.ga.http.helper.GspFsxApiHelper;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IOperationView;

/**
 * 运营接口 (yypt12006)
 */
public class OperationPresenter extends GAHttpPresenter<IOperationView> {
    private static final int REQUEST_CODE = 1;

    public OperationPresenter(IOperationView view) {
        super(view);
    }

    public void getYYPT12006(GspYypt12006RequestBean requestBean) {
        GspFsxApiHelper.getInstance().gspYypt12006(requestBean, REQUEST_CODE, this);
    }

    @Override
    public void onHttpSuccess(int requestCode, Object result) {
        super.onHttpSuccess(requestCode, result);
        // The cast needs the helper to deliver this answer as text. The request code is forwarded
        // so that a view can tell its calls apart.
        mView.onSuccess(requestCode, (String) result);
    }
}

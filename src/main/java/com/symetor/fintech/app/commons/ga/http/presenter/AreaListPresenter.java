/*
 * Fetches one page of sub-areas under a parent region code and passes the response bean, or the
 * failure message, to the view.
 */
package com.symetor.fintech.app.commons.ga.http.presenter;

import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx03001ResponseBean;
import com.symetor.fintech.app.commons.ga.http.helper.GspFsxApiHelper;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IAreaListView;

/**
 * 区域列表 (fsx03001)
 */
public class AreaListPresenter extends GAHttpPresenter<IAreaListView> {
    private static final int REQUEST_CODE = 1;

    public AreaListPresenter(IAreaListView view) {
        super(view);
    }

    public void getAreaList(int pageNum, int pageSize, String superRegnCode) {
        GspFsxApiHelper.getInstance().gspFsx03001(pageNum, pageSize, superRegnCode, REQUEST_CODE, this);
    }

    @Override
    public void onHttpSuccess(int requestCode, Object result) {
        super.onHttpSuccess(requestCode, result);
        // Cast to the bean type; another result type throws ClassCastException.
        mView.onAreaListSuccess((GspFsx03001ResponseBean) result);
    }

    @Override
    public void onHttpFailure(int requestCode, String msg) {
        // Only the view is told; the base class's onHttpFailure is not called here, unlike on
        // success.
        mView.onAreaListFailure(msg);
    }
}

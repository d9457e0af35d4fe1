/*
 * Records a matter click or search through fsx03009 in the background. The view is only told that
 * the record succeeded.
 */
package com.symetor.fintech.app.commons.ga.http.presenter;

import com.symetor.fintech.app.commons.ga.http.bean.request.AppsMatterClickEventRequestBean;
import com.symetor.fintech.app.commons.ga.http.helper.GspFsxApiHelper;
import com.symetor.fintech.app.commons.ga.http.viewinterface.ISearchRecordAddView;

/**
 * 事项点击/搜索记录 (fsx03009)
 */
public class SearchRecordAddPresenter extends GAHttpPresenter<ISearchRecordAddView> {
    private static final int REQUEST_CODE = 1;

    public SearchRecordAddPresenter(ISearchRecordAddView view) {
        super(view);
    }

    public void addSearchRecord(AppsMatterClickEventRequestBean requestBean) {
        GspFsxApiHelper.getInstance().gspFsx03009(requestBean, REQUEST_CODE, this);
    }

    @Override
    public void onHttpSuccess(int requestCode, Object result) {
        super.onHttpSuccess(requestCode, result);
        // No answer data is passed on. Failures get only the base class handling, because
        // onHttpFailure is not overridden here.
        mView.addSearchRecordSuccess();
    }

    /**
     * A background record: no loading dialog.
     */
    @Override
    protected boolean showLoadingDialog() {
        return false;
    }
}

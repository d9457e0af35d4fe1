/*
 * Runs the exit-entry document check through gspUc70002 and passes the typed answer to the view.
 * Failure is left to the base class, as onHttpFailure is not overridden.
 */
package com.symetor.fintech.app.commons.ga.http.presenter;

import com.symetor.fintech.app.commons.ga.http.bean.request.GspUc70002RequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspUc70002ResponseBean;
import com.symetor.fintech.app.commons.ga.http.helper.GspUcApiHelper;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IImmigrationQueryView;

/**
 * 出入境证件核验 (uc70002)
 */
public class ImmigrationQueryPresenter extends GAHttpPresenter<IImmigrationQueryView> {
    private static final int REQUEST_CODE = 1;

    public ImmigrationQueryPresenter(IImmigrationQueryView view) {
        super(view);
    }

    public void queryImmigration(GspUc70002RequestBean requestBean) {
        GspUcApiHelper.getInstance().gspUc70002(requestBean, REQUEST_CODE, this);
    }

    @Override
    public void onHttpSuccess(int requestCode, Object result) {
        super.onHttpSuccess(requestCode, result);
        // Matches the GspUc70002ResponseBean class that gspUc70002 hands to postBean; any other
        // type throws ClassCastException.
        mView.immigrationQuerySuccess((GspUc70002ResponseBean) result);
    }
}

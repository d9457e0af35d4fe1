/*
 * Loads recommended matters through fsx11002 and reports either the typed answer or a bare failure
 * to the view. Both callbacks run the base handling first and only then notify the view.
 */
package com.symetor.fintech.app.commons.ga.http.presenter;

import com.symetor.fintech.app.commons.ga.http.bean.request.GspFsx11002RequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx11002ResponseBean;
import com.symetor.fintech.app.commons.ga.http.helper.GspFsxApiHelper;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IPersonaliseListIsLocationDataView;

/**
 * 推荐事项 (fsx11002)
 */
public class PersonaliseListIsLocationDataPresenter extends GAHttpPresenter<IPersonaliseListIsLocationDataView> {
    private static final int REQUEST_CODE = 1;

    public PersonaliseListIsLocationDataPresenter(IPersonaliseListIsLocationDataView view) {
        super(view);
    }

    public void personaliseListIsLocationData(GspFsx11002RequestBean requestBean) {
        GspFsxApiHelper.getInstance().gspFsx11002(requestBean, REQUEST_CODE, this);
    }

    @Override
    public void onHttpSuccess(int requestCode, Object result) {
        super.onHttpSuccess(requestCode, result);
        mView.onIsLocationDataSuccess((GspFsx11002ResponseBean) result);
    }

    /**
     * The failure is passed on through onIsLocationDataFail with no message, so the view must pick
     * its own fallback display.
     */
    @Override
    public void onHttpFailure(int requestCode, String msg) {
        super.onHttpFailure(requestCode, msg);
        mView.onIsLocationDataFail();
    }
}

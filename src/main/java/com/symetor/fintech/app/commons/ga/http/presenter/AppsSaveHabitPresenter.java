/*
 * Saves the user's habitual services through AppsApiHelper and tells the view whether it worked.
 */
package com.symetor.fintech.app.commons.ga.http.presenter;

import com.symetor.fintech.app.commons.ga.http.bean.request.AppsSaveHabitRequestBean;
import com.symetor.fintech.app.commons.ga.http.helper.AppsApiHelper;
import com.symetor.fintech.app.commons.ga.http.viewinterface.ISaveHabitView;

/**
 * 保存常用服务
 */
public class AppsSaveHabitPresenter extends GAHttpPresenter<ISaveHabitView> {
    private static final int REQUEST_CODE = 1;

    public AppsSaveHabitPresenter(ISaveHabitView view) {
        super(view);
    }

    public void SaveHabit(AppsSaveHabitRequestBean requestBean) {
        AppsApiHelper.getInstance().appsSaveHabit(requestBean, REQUEST_CODE, this);
    }

    @Override
    public void onHttpSuccess(int requestCode, Object result) {
        super.onHttpSuccess(requestCode, result);
        // The answer is read as plain text. A non-String result throws ClassCastException; a null
        // one passes on as null.
        mView.onSaveHabitSuccess((String) result);
    }

    @Override
    public void onHttpFailure(int requestCode, String msg) {
        super.onHttpFailure(requestCode, msg);
        // The view learns only that it failed; msg goes to the base class.
        mView.onSaveHabitFail();
    }
}

/*
 * Updates a user's real-name record or cancels it, both against the uc10004 URL. The request code
 * carried back tells the view which one succeeded.
 */
package com.symetor.fintech.app.commons.ga.http.presenter;

import com.symetor.fintech.app.commons.ga.http.bean.request.GspUc10004RequestBean;
import com.symetor.fintech.app.commons.ga.http.helper.GspUcApiHelper;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IAuthUpdateUserInfoView;

/**
 * 更新/取消实名认证 (uc10004)
 */
public class AuthUpdateUserInfoPresenter extends GAHttpPresenter<IAuthUpdateUserInfoView> {
    private static final int REQUEST_CODE = 1;

    public AuthUpdateUserInfoPresenter(IAuthUpdateUserInfoView view) {
        super(view);
    }

    /**
     * Differs from REQUEST_CODE so the success handler can tell a cancel from an update.
     */
    private static final int REQUEST_CODE_CANCEL = 2;

    public void updateUserInfo(GspUc10004RequestBean requestBean) {
        GspUcApiHelper.getInstance().gspUc10004(requestBean, REQUEST_CODE, this);
    }

    public void cancelAuth(String userId, String type) {
        GspUcApiHelper.getInstance().gspUc10004Cancel(userId, type, REQUEST_CODE_CANCEL, this);
    }

    @Override
    public void onHttpSuccess(int requestCode, Object result) {
        super.onHttpSuccess(requestCode, result);
        // Any code other than 2 counts as an update; for example, code 1 calls onUpdateSuceess.
        if (requestCode == REQUEST_CODE_CANCEL) {
            mView.onCancelSuccess();
        } else {
            mView.onUpdateSuceess();
        }
    }
}

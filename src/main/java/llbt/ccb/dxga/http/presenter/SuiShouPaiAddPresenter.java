/*
 * Submits a new photo report through the shared GspFsxApiHelper. On success it gives the parsed
 * GspFsx06002ResponseBean to ISuiShouPaiAddView; on failure it gives the failure type. The request
 * code is fixed inside the presenter, so callers pass only the request bean, and both callbacks
 * switch on that code.
 */
package llbt.ccb.dxga.http.presenter;

import com.symetor.fintech.app.commons.ga.http.bean.request.GspFsx06002RequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx06002ResponseBean;
import com.symetor.fintech.app.commons.ga.http.helper.GspFsxApiHelper;
import com.symetor.fintech.app.commons.ga.http.presenter.GAHttpPresenter;

import llbt.ccb.dxga.http.viewinterface.ISuiShouPaiAddView;

/**
 * 创建随手拍
 */
public class SuiShouPaiAddPresenter extends GAHttpPresenter<ISuiShouPaiAddView> {

    /**
     * Fixed code for the single call; the switches below send only this value on to the view.
     */
    private static final int REQUEST_CODE_ADD_SUISHOUPAI = 1;

    public SuiShouPaiAddPresenter(ISuiShouPaiAddView view) {
        super(view);
    }

    /**
     * 添加随手拍
     */
    public void addSuiShouPai(GspFsx06002RequestBean gspFsx06002RequestBean) {
        // The argument order differs from the local helpers: the request code and callback come
        // before the request bean.
        GspFsxApiHelper.getInstance().gspFsx06002(REQUEST_CODE_ADD_SUISHOUPAI, this, gspFsx06002RequestBean);
    }

    @Override
    public void onHttpSuccess(int requestCode, Object result) {
        // The base handling runs before the view sees the result.
        super.onHttpSuccess(requestCode, result);
        switch (requestCode) {
            case REQUEST_CODE_ADD_SUISHOUPAI:
                mView.addSuiShouPaiSuccess((GspFsx06002ResponseBean) result);
                break;

            default:
                break;
        }
    }

    @Override
    public void onHttpFailure(int requestCode, String type) {
        // super.onHttpFailure is not called here, unlike in onHttpSuccess, so the base class
        // failure handling does not run for this presenter.
        switch (requestCode) {
            case REQUEST_CODE_ADD_SUISHOUPAI:
                mView.addSuiShouPaiFailure(type);
                break;

            default:
                break;
        }
    }

}

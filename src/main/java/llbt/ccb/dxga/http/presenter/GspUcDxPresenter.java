/*
 * Runs the UC detail query through GspUCApiHelper as a request that needs login. It passes the
 * uncast result, or the failure type, to GspUcBjView with the request code. The base class
 * handling runs first in both callbacks.
 */
package llbt.ccb.dxga.http.presenter;

import com.symetor.fintech.app.commons.ga.http.presenter.GAHttpPresenter;

import llbt.ccb.dxga.http.helper.GspUCApiHelper;
import llbt.ccb.dxga.http.viewinterface.GspUcBjView;

/**
 * 政务UC业务处理
 */
public class GspUcDxPresenter extends GAHttpPresenter<GspUcBjView> {

    public GspUcDxPresenter(GspUcBjView view) {
        super(view);
    }

    @Override
    protected boolean needLogin() {
        return true;
    }

    /**
     * 查询UC详情接口
     *
     * @param requestCode
     */
    public void gspUc91001(int requestCode) {
        GspUCApiHelper.getInstance().gspUc91001(requestCode, this);
    }

    @Override
    public void onHttpSuccess(int requestCode, Object result) {
        super.onHttpSuccess(requestCode, result);
        // Passed on as Object, so the view decides how to read it; the helper asked for
        // UC91001Response.
        mView.ucSuccess(result, requestCode);
    }

    @Override
    public void onHttpFailure(int requestCode, String type) {
        super.onHttpFailure(requestCode, type);
        mView.ucFailure(requestCode, type);
    }

}

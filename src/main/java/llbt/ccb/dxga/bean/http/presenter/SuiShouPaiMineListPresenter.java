/*
 * Lists a user's entries one page at a time, filtered by status, type and user id, through the
 * shared API helper. Success and failure are both dispatched on the request code, and the only
 * code sent is the one this presenter defines. A matching code leads to the view's list-success or
 * list-failure method.
 */
package llbt.ccb.dxga.bean.http.presenter;

import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx06013ResponseBean;
import com.symetor.fintech.app.commons.ga.http.presenter.GAHttpPresenter;
import com.symetor.fintech.app.commons.ga.http.viewinterface.ISuiShouPaiMineListView;

import llbt.ccb.dxga.bean.http.helper.GspFsxApiHelper;

public class SuiShouPaiMineListPresenter extends GAHttpPresenter<ISuiShouPaiMineListView> {

    /**
     * The only code sent by listMineSuiShouPai, so both switches recognise it.
     */
    private static final int REQUEST_CODE_LIST_MINE_SUISHOUPAI = 1;

    public SuiShouPaiMineListPresenter(ISuiShouPaiMineListView mView) {
        super(mView);
    }

    /**
     * 分页查询我的随手拍
     */
    public void listMineSuiShouPai(int pageNum, int pageSize, String status, String type, String user_id) {
        // This helper method takes the request code and callback first, then paging, then the
        // filters.
        GspFsxApiHelper.getInstance().gspFsx06013(REQUEST_CODE_LIST_MINE_SUISHOUPAI, this, pageNum, pageSize, status, type, user_id);
    }


    @Override
    public void onHttpSuccess(int requestCode, Object result) {
        super.onHttpSuccess(requestCode, result);
        switch (requestCode) {
            case REQUEST_CODE_LIST_MINE_SUISHOUPAI:
                mView.listMineSuiShouPaiSuccess((GspFsx06013ResponseBean) result);
                break;
        }
    }

    @Override
    public void onHttpFailure(int requestCode, String errMsg) {
        // Unlike onHttpSuccess, this method skips super.onHttpFailure, so any base failure
        // handling does not run.
        switch (requestCode) {
            case REQUEST_CODE_LIST_MINE_SUISHOUPAI:
                mView.listMineSuiShouPaiFailure(errMsg);
                break;
        }
    }

}

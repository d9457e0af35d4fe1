/*
 * Runs either a full search or a paged search through the shared API helper, both tagged with
 * request code 1. Every success is cast to Fsx03011ResponseBean and sent to the view with the
 * stored loadType. Every failure calls view.fail after the base handling.
 */
package llbt.ccb.dxga.bean.http.presenter;

import com.symetor.fintech.app.commons.ga.http.presenter.GAHttpPresenter;

import llbt.ccb.dxga.bean.http.helper.GspFsxApiHelper;
import llbt.ccb.dxga.bean.http.request.Fsx03011RequestBean;
import llbt.ccb.dxga.bean.http.response.Fsx03011ResponseBean;
import llbt.ccb.dxga.bean.http.viewinterface.IAllSearchView;

public class SearchPresenter extends GAHttpPresenter<IAllSearchView> {

    /**
     * Only the paged overload sets this field. A full search reports whatever the last paged call
     * stored, or 0 if there was none.
     */
    private int loadType;

    public SearchPresenter(IAllSearchView mView) {
        super(mView);
    }

    /**
     * 全部搜索
     */
    public void getAllSearch(Fsx03011RequestBean requestBean) {
        GspFsxApiHelper.getInstance().fsx03011All(requestBean, 1, this);
    }

    /**
     * 分页搜索
     */
    public void getAllSearch(int page, int pageSize,Fsx03011RequestBean requestBean, int loadType) {
        // Stored before sending so the value is ready when the reply arrives. A second call before
        // that reply overwrites it.
        this.loadType = loadType;
        GspFsxApiHelper.getInstance().fsx03011(page,pageSize, requestBean,1, this);
    }


    @Override
    public void onHttpSuccess(int requestCode, Object result) {
        super.onHttpSuccess(requestCode, result);
        // Both overloads share request code 1, so the code cannot tell which search replied; the
        // same cast and view call apply to each.
        mView.getAllData((Fsx03011ResponseBean) result, loadType);
    }

    @Override
    public void onHttpFailure(int requestCode, String errMsg) {
        super.onHttpFailure(requestCode, errMsg);
        mView.fail();
    }
}

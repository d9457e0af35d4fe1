/*
 * Asks the shared API helper for one page of hot search data and passes the response, cast to
 * Fsx03010ReponseBean, to the view. Failures go only to the base presenter.
 */
package llbt.ccb.dxga.bean.http.presenter;

import com.symetor.fintech.app.commons.ga.http.presenter.GAHttpPresenter;

import llbt.ccb.dxga.bean.http.helper.GspFsxApiHelper;
import llbt.ccb.dxga.bean.http.response.Fsx03010ReponseBean;
import llbt.ccb.dxga.bean.http.viewinterface.ISearchHotView;

public class SearchHotPresenter extends GAHttpPresenter<ISearchHotView> {


    public SearchHotPresenter(ISearchHotView mView) {
        super(mView);
    }

    /**
     * 分页获取热门搜索数据
     */
    public void getHotData(int page, int pageSize) {
        // Page and page size pass through unchanged, and the request code is fixed at 1.
        GspFsxApiHelper.getInstance().fsx03010(page,pageSize, 1, this);
    }

    @Override
    public void onHttpFailure(int requestCode, String errMsg) {
        super.onHttpFailure(requestCode, errMsg);
    }

    @Override
    public void onHttpSuccess(int requestCode, Object result) {
        super.onHttpSuccess(requestCode, result);
        mView.getHotData((Fsx03010ReponseBean) result);
    }
}

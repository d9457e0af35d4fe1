/*
 * Requests one page of street data through the shared API helper, using the given page number,
 * page size and request bean. The response is cast to Gld01106ReponseBean and passed to the view.
 * Failures are handled only by the base presenter.
 */
package llbt.ccb.dxga.bean.http.presenter;

import com.symetor.fintech.app.commons.ga.http.presenter.GAHttpPresenter;

import llbt.ccb.dxga.bean.http.helper.GspFsxApiHelper;
import llbt.ccb.dxga.bean.http.request.Gld01106RequestBean;
import llbt.ccb.dxga.bean.http.response.Gld01106ReponseBean;
import llbt.ccb.dxga.bean.http.viewinterface.IStreetView;

public class StreetPresenter extends GAHttpPresenter<IStreetView> {

    /**
     * The only request code this presenter sends; onHttpSuccess does not check it.
     */
    private static final int REQUEST_CODE_ONE = 1000;
    public StreetPresenter(IStreetView mView) {
        super(mView);
    }

    /***
     * 分页查询街道数据
     * @param pageNum
     * @param pageSize
     */
    public void getData(int pageNum, int pageSize,Gld01106RequestBean requestBean){
        GspFsxApiHelper.getInstance().gld01106(pageNum,
                pageSize, requestBean, REQUEST_CODE_ONE,this);
    }


    @Override
    public void onHttpFailure(int requestCode, String errMsg) {
        super.onHttpFailure(requestCode, errMsg);
    }

    @Override
    public void onHttpSuccess(int requestCode, Object result) {
        super.onHttpSuccess(requestCode, result);
        // The view is called whatever request code arrives; a reply of another type throws
        // ClassCastException.
        mView.getStreetData((Gld01106ReponseBean) result);
    }
}

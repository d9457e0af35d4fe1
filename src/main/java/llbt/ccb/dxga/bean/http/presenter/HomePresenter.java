/*
 * Runs the home banner and news query through GspFsxApiHelper and passes the result to an
 * IHomeView. The presenter hands itself to the helper as callback with loadType as request code,
 * so the code arriving in onHttpSuccess tells the view which kind of load finished. A failure
 * reaches the view through fail() without the code or message.
 */
package llbt.ccb.dxga.bean.http.presenter;

import com.symetor.fintech.app.commons.ga.http.presenter.GAHttpPresenter;

import llbt.ccb.dxga.bean.http.helper.GspFsxApiHelper;
import llbt.ccb.dxga.bean.http.request.Fsx60034RequestBean;
import llbt.ccb.dxga.bean.http.response.Fsx60034ReponseBean;
import llbt.ccb.dxga.bean.http.viewinterface.IHomeView;

public class HomePresenter extends GAHttpPresenter<IHomeView> {

    public HomePresenter(IHomeView mView) {
        super(mView);
    }

    /***
     * 首页轮播和资讯分页查询
     * @param requestBean
     * @param loadType 0 首次加载，1 下拉刷新，2 加载更多；作为请求码带回给页面
     */
    public void getFsx60034(Fsx60034RequestBean requestBean, int loadType) {
        GspFsxApiHelper.getInstance().fsx06034(requestBean, null, loadType, this);
    }

    @Override
    public void onHttpSuccess(int requestCode, Object result) {
        super.onHttpSuccess(requestCode, result);
        // Every success is cast to Fsx60034ReponseBean, so this presenter assumes each request it
        // issues returns that type.
        mView.getFsx60034Data((Fsx60034ReponseBean) result, requestCode);
    }

    @Override
    public void onHttpFailure(int requestCode, String errMsg) {
        super.onHttpFailure(requestCode, errMsg);
        mView.fail();
    }
}

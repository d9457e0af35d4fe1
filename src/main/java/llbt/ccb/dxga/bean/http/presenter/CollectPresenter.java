/*
 * Loads collected items through fsx04005. The reply goes to the view together with the load type
 * given when the request was made, so the view knows which kind of load the data belongs to.
 * Failures also reach the view through faile.
 */
package llbt.ccb.dxga.bean.http.presenter;

import com.symetor.fintech.app.commons.ga.http.presenter.GAHttpPresenter;

import llbt.ccb.dxga.bean.http.helper.GspFsxApiHelper;
import llbt.ccb.dxga.bean.http.request.Fsx04005RequestBean;
import llbt.ccb.dxga.bean.http.response.Fsx04005ReponseBean;
import llbt.ccb.dxga.bean.http.viewinterface.ICollectView;

public class CollectPresenter extends GAHttpPresenter<ICollectView> {
    private static final int REQUEST_CODE_ONE=1000;
    /**
     * This field holds only the latest load type. If getData is called again before the first
     * reply arrives, both replies are tagged with the second value.
     */
    private int laodType;
    public CollectPresenter(ICollectView httpView) {
        super(httpView);
    }
    public void getData(Fsx04005RequestBean bean,int laodType,int p,int s){
        this.laodType=laodType;
        // The paging values p and s are passed straight to the helper alongside the bean.
        GspFsxApiHelper.getInstance().fsx04005(bean,REQUEST_CODE_ONE,p,s,this);
    }

    @Override
    public void onHttpSuccess(int requestCode, Object data) {
        super.onHttpSuccess(requestCode, data);
        mView.getData((Fsx04005ReponseBean)data,laodType);
    }

    @Override
    public void onHttpFailure(int requestCode, String errorMsg) {
        super.onHttpFailure(requestCode, errorMsg);
        // The view's failure callback runs after the parent's handling.
        mView.faile();
    }
}

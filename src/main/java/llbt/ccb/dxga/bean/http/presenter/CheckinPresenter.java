/*
 * Sends a check-in request built by the caller and hands the Fsx04008 reply to the view's success
 * callback. The request code is not checked, since this presenter sends only one kind of request.
 */
package llbt.ccb.dxga.bean.http.presenter;

import com.symetor.fintech.app.commons.ga.http.presenter.GAHttpPresenter;

import llbt.ccb.dxga.bean.http.helper.GspFsxApiHelper;
import llbt.ccb.dxga.bean.http.request.Fsx04008RequestBean;
import llbt.ccb.dxga.bean.http.response.Fsx04008ReponseBean;
import llbt.ccb.dxga.bean.http.viewinterface.ICheckInView;

public class CheckinPresenter extends GAHttpPresenter<ICheckInView> {
    private static final int REQUEST_CODE_ONE=1000;
    public CheckinPresenter(ICheckInView httpView) {
        super(httpView);
    }
    public void checkin(Fsx04008RequestBean bean){
        GspFsxApiHelper.getInstance().fsx04008(bean,REQUEST_CODE_ONE,this);
    }

    @Override
    public void onHttpSuccess(int requestCode, Object data) {
        super.onHttpSuccess(requestCode, data);
        // The cast expects an Fsx03005ReponseBean-style typed reply, here Fsx04008ReponseBean; any
        // other type throws ClassCastException.
        mView.success((Fsx04008ReponseBean) data);
    }

    @Override
    public void onHttpFailure(int requestCode, String errorMsg) {
        // Only the inherited failure handling runs; the view has no check-in failure callback.
        super.onHttpFailure(requestCode, errorMsg);
    }
}

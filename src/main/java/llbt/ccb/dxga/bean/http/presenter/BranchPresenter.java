/*
 * Requests branch data using a bean the caller builds, and passes the reply to the view's
 * getBranch. Failures get only the inherited handling.
 */
package llbt.ccb.dxga.bean.http.presenter;

import com.symetor.fintech.app.commons.ga.http.presenter.GAHttpPresenter;

import llbt.ccb.dxga.bean.http.helper.GspFsxApiHelper;
import llbt.ccb.dxga.bean.http.request.Fsx03005RequestBean;
import llbt.ccb.dxga.bean.http.response.Fsx03005ReponseBean;
import llbt.ccb.dxga.bean.http.viewinterface.IBranchView;

public class BranchPresenter extends GAHttpPresenter<IBranchView> {
    private static final int REQUEST_CODE_ONE=1000;

    public BranchPresenter(IBranchView httpView) {
        super(httpView);
    }
    public void getData(Fsx03005RequestBean bean){
        GspFsxApiHelper.getInstance().fsx03005(bean,REQUEST_CODE_ONE,this);
    }

    @Override
    public void onHttpFailure(int requestCode, String errorMsg) {
        // This override adds nothing to the parent handling, so the view gets no branch-specific
        // failure call.
        super.onHttpFailure(requestCode, errorMsg);
    }

    @Override
    public void onHttpSuccess(int requestCode, Object data) {
        super.onHttpSuccess(requestCode, data);
        // The cast expects the helper to deliver an Fsx03005ReponseBean; any other type throws
        // ClassCastException.
        mView.getBranch((Fsx03005ReponseBean) data);
    }
}

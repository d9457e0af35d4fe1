/*
 * Sends a uc10101 name-change request and reports success or failure to the view with no payload;
 * the reply data is not read.
 */
package llbt.ccb.dxga.bean.http.presenter;

import com.symetor.fintech.app.commons.ga.http.presenter.GAHttpPresenter;

import llbt.ccb.dxga.bean.http.helper.GspFsxApiHelper;
import llbt.ccb.dxga.bean.http.request.Uc10101RequestBean;
import llbt.ccb.dxga.bean.http.viewinterface.IEditUserinfoView;

public class EditUserInfoPresenter extends GAHttpPresenter<IEditUserinfoView> {

    private static final int REQUEST_CODE_ONE=1000;

    public EditUserInfoPresenter(IEditUserinfoView httpView) {
        super(httpView);
    }
    public void editeName(Uc10101RequestBean requestBean){
        GspFsxApiHelper.getInstance().uc10101(requestBean,REQUEST_CODE_ONE,this);
    }

    @Override
    public void onHttpSuccess(int requestCode, Object data) {
        super.onHttpSuccess(requestCode, data);
        // The reply is ignored; only the fact that the request succeeded is passed on.
        mView.success();
    }

    @Override
    public void onHttpFailure(int requestCode, String errorMsg) {
        super.onHttpFailure(requestCode, errorMsg);
        // The view's fail callback runs after the parent's failure handling.
        mView.fail();
    }
}

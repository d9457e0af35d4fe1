/*
 * Starts one of two login queries through the shared API helper. The personal query uses code 1000
 * and the legal-entity query uses code 1002. On success the result is routed by that code, and
 * both branches cast it to Uc10006ReponseBean and call getPersonData. Failures are handled only by
 * the base presenter.
 */
package llbt.ccb.dxga.bean.http.presenter;

import com.symetor.fintech.app.commons.ga.http.presenter.GAHttpPresenter;

import llbt.ccb.dxga.bean.http.helper.GspFsxApiHelper;
import llbt.ccb.dxga.bean.http.request.Uc10006RequestBean;
import llbt.ccb.dxga.bean.http.response.Uc10006ReponseBean;
import llbt.ccb.dxga.bean.http.viewinterface.ILoginView;

public class LoginPresenter extends GAHttpPresenter<ILoginView> {

    private static final int REQUEST_CODE_ONE = 1000;
    private static final int REQUEST_CODE_TWO = 1002;

    public LoginPresenter(ILoginView mView) {
        super(mView);
    }

    /**
     * 获取个人登录信息
     */
    public void personLogin(Uc10006RequestBean requestBean) {
        // Personal login goes through uc10006 and is tagged 1000.
        GspFsxApiHelper.getInstance().uc10006(requestBean, REQUEST_CODE_ONE, this);
    }

    /**
     * 获取法人登录信息
     */
    public void leagalLogin(Uc10006RequestBean requestBean) {
        // Uses uc20006 with the same request bean type, tagged 1002 so the reply can be told
        // apart.
        GspFsxApiHelper.getInstance().uc20006(requestBean, REQUEST_CODE_TWO, this);
    }


    @Override
    public void onHttpFailure(int requestCode, String errMsg) {
        super.onHttpFailure(requestCode, errMsg);
    }

    @Override
    public void onHttpSuccess(int requestCode, Object result) {
        super.onHttpSuccess(requestCode, result);

        // Any code other than 1000 or 1002 matches no case, so the view is not called.
        switch (requestCode) {
            case REQUEST_CODE_ONE:
                mView.getPersonData((Uc10006ReponseBean) result);
                break;

            case REQUEST_CODE_TWO:
                mView.getPersonData((Uc10006ReponseBean) result);
                break;
        }
    }
}

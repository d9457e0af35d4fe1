/*
 * Sends a version-check request through the GspFsxApiHelper from the commons library, not the
 * app's own helper that the other presenters use. No callbacks are overridden, so every reply is
 * handled by the base presenter.
 */
package llbt.ccb.dxga.bean.http.presenter;

import com.symetor.fintech.app.commons.ga.http.bean.request.GspFsx05003RequestBean;
import com.symetor.fintech.app.commons.ga.http.helper.GspFsxApiHelper;
import com.symetor.fintech.app.commons.ga.http.presenter.GAHttpPresenter;

import llbt.ccb.dxga.bean.http.viewinterface.IUpdateView;

public class UpdatePresenter extends GAHttpPresenter<IUpdateView> {

    private static final int REQUEST_CODE_ONE = 1000;

    public UpdatePresenter(IUpdateView mView) {
        super(mView);
    }

    /**
     * 检查更新
     */
    public void versionQuery(GspFsx05003RequestBean requestBean) {
        // This helper method takes the request code and callback before the request bean.
        GspFsxApiHelper.getInstance().gspFsx05003(REQUEST_CODE_ONE,this,requestBean);
    }

}

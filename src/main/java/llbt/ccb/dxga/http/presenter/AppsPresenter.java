/*
 * Asks HbAppsApiHelper for the apps table and passes the reply to the view as a String. The isShow
 * flag is returned from the showLoadingDialog override.
 */
package llbt.ccb.dxga.http.presenter;

import com.symetor.fintech.app.commons.ga.http.presenter.GAHttpPresenter;

import llbt.ccb.dxga.http.helper.HbAppsApiHelper;
import llbt.ccb.dxga.http.viewinterface.IAppsView;

public class AppsPresenter extends GAHttpPresenter<IAppsView> {

    /**
     * Starts as true. find sets it to false before posting, and nothing here sets it back, so it
     * stays false after the first find unless setShow(true) is called.
     */
    boolean isShow = true;

    public AppsPresenter(IAppsView view) {
        super(view);
    }

    public void find(int requestCode) {
        setShow(false);  // 不展示弹窗
        HbAppsApiHelper.getInstance().queryApps10003(requestCode, this);
    }

    @Override
    public void onHttpSuccess(int requestCode, Object result) {
        if (mView != null) {
            // The result is cast to String before it reaches the view.
            mView.onSuccess(requestCode, (String) result);
        }
    }

    @Override
    public void onHttpFailure(int requestCode, String type) {

    }

    @Override
    protected boolean showLoadingDialog() {
        return isShow;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}

/*
 * Sends a theme query built from the given request bean through the shared API helper. The reply
 * is passed to the view as a raw String. Failures are handled only by the base presenter.
 */
package llbt.ccb.dxga.bean.http.presenter;

import com.symetor.fintech.app.commons.ga.http.presenter.GAHttpPresenter;

import llbt.ccb.dxga.bean.http.helper.GspFsxApiHelper;
import llbt.ccb.dxga.bean.http.request.Fsx03006RequestBean;
import llbt.ccb.dxga.bean.http.viewinterface.IThemeView;

public class ThemePresenter extends GAHttpPresenter<IThemeView> {

    private static final int REQUEST_CODE_ONE = 1000;

    public ThemePresenter(IThemeView mView) {
        super(mView);
    }

    /***
     * 获取主题信息
     * @param requestBean
     */
    public void getData(Fsx03006RequestBean requestBean){
        GspFsxApiHelper.getInstance().fsx03006(requestBean,
                REQUEST_CODE_ONE,this);
    }


    @Override
    public void onHttpFailure(int requestCode, String errMsg) {
        super.onHttpFailure(requestCode, errMsg);
    }

    @Override
    public void onHttpSuccess(int requestCode, Object result) {
        super.onHttpSuccess(requestCode, result);
        // The reply is handed over unparsed, so the view must decode it. A non-String result
        // throws ClassCastException.
        mView.getThemeData((String) result);
    }
}

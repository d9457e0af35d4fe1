/*
 * Requests one page of theme services through the shared API helper, tagged with request code 1.
 * The category code from the call is kept in a field until the reply arrives. On success, the
 * first element of the returned collection is sent to the view with that stored code. Failures go
 * to the base presenter.
 */
package llbt.ccb.dxga.bean.http.presenter;

import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx05001ResponseBean;
import com.symetor.fintech.app.commons.ga.http.presenter.GAHttpPresenter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import llbt.ccb.dxga.bean.http.helper.GspFsxApiHelper;
import llbt.ccb.dxga.bean.http.request.Fsx05001RequestBean;
import llbt.ccb.dxga.bean.http.viewinterface.IThemeServiceView;

public class ThemeServicePresenter extends GAHttpPresenter<IThemeServiceView> {

    /**
     * Set on every request and read on the reply. A second request sent before the first reply
     * overwrites it, so both replies report the newer code.
     */
    private String category_code;

    public ThemeServicePresenter(IThemeServiceView mView) {
        super(mView);
    }

    /***
     * 分页获取主题服务信息
     * @param requestBean
     */
    public void getServiceData(int pageNum, int pageSize, Fsx05001RequestBean requestBean, String category_code){
        this.category_code = category_code;
        GspFsxApiHelper.getInstance().fsx05001(pageNum, pageSize, requestBean ,1,this);
    }

    @Override
    public void onHttpSuccess(int requestCode, Object result) {
        super.onHttpSuccess(requestCode, result);
        List<GspFsx05001ResponseBean> list = new ArrayList<>();
        // The result must be a Collection of GspFsx05001ResponseBean, or the cast throws. Its
        // elements are copied into a new list.
        list.addAll((Collection<? extends GspFsx05001ResponseBean>) result);
        // For an empty result, the view is not called at all. Otherwise only the first element
        // reaches it.
        if (list.size()>0){
            mView.getServiceData(list.get(0), category_code);
        }

    }
}

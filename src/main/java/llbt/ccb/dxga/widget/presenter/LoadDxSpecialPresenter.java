/*
 * Sends the item whose matter name is exactly "最美大兴" to FindSomethingActivity. It logs the affair
 * URL first and passes no extras.
 */
package llbt.ccb.dxga.widget.presenter;

import com.symetor.fintech.app.commons.base.ui.BaseActivity;
import com.symetor.fintech.app.commons.core.utils.log.LogUtils;
import com.symetor.fintech.app.commons.ga.http.bean.response.ServiceInfoResponseBean;
import com.symetor.fintech.app.commons.ga.ui.utils.service.LoadServicePresenter;

import llbt.ccb.dxga.ui.service.activity.FindSomethingActivity;

public class LoadDxSpecialPresenter extends LoadServicePresenter{
    @Override
    public boolean isFit(ServiceInfoResponseBean responseBean) {
        // Exact literal match, so a null matter name returns false.
        return "最美大兴".equals(responseBean.getMatter_name());
    }

    @Override
    public void handle(ServiceInfoResponseBean responseBean, BaseActivity mContext) {
        LogUtils.i(String.format("LoadService跳转最美大兴事项【%s】", responseBean != null ? responseBean.generateAffairUrl() : null));
        // The bundle argument is null, so FindSomethingActivity gets no data from this path.
        mContext.startActivity(FindSomethingActivity.class,null);
    }
}

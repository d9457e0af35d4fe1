/*
 * Works like Comm05001Presenter but without a load type. It fetches fsx05001 data and gives the
 * view the first returned bean, or nothing when the reply is empty.
 */
package llbt.ccb.dxga.bean.http.presenter;

import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx05001ResponseBean;
import com.symetor.fintech.app.commons.ga.http.presenter.GAHttpPresenter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import llbt.ccb.dxga.bean.http.helper.GspFsxApiHelper;
import llbt.ccb.dxga.bean.http.request.Fsx05001RequestBean;
import llbt.ccb.dxga.bean.http.viewinterface.IGoHandView;

public class GoHandPresenter extends GAHttpPresenter<IGoHandView> {

    public GoHandPresenter(IGoHandView httpView) {
        super(httpView);
    }
    public void getData(int p,int s, Fsx05001RequestBean requestBean){
        // The request code passed is 1, and onHttpSuccess does not check it.
        GspFsxApiHelper.getInstance().fsx05001(p,s,requestBean,1,this);
    }
    @Override
    public void onHttpSuccess(int requestCode, Object data) {
        super.onHttpSuccess(requestCode, data);
        List<GspFsx05001ResponseBean> list=new ArrayList<>();
        // The reply must be a Collection of GspFsx05001ResponseBean; it is copied so the first
        // element can be read with get(0).
        list.addAll((Collection<? extends GspFsx05001ResponseBean>) data);
         if(list.size()>0){
             mView.getData(list.get(0));
         }
    }
}

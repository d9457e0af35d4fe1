/*
 * Requests fsx05001 service data and gives the view only the first element of the returned
 * collection, tagged with the caller's load type. An empty reply produces no view call.
 */
package llbt.ccb.dxga.bean.http.presenter;

import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx05001ResponseBean;
import com.symetor.fintech.app.commons.ga.http.presenter.GAHttpPresenter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import llbt.ccb.dxga.bean.http.helper.GspFsxApiHelper;
import llbt.ccb.dxga.bean.http.request.Fsx05001RequestBean;
import llbt.ccb.dxga.bean.http.viewinterface.ICom05001View;

public class Comm05001Presenter extends GAHttpPresenter<ICom05001View> {

    private int loadType;
    public Comm05001Presenter(ICom05001View httpView) {
        super(httpView);
    }
    public void getServiceData(int p,int s, Fsx05001RequestBean requestBean,int laodType){
        loadType=laodType;
        // The request code passed is 1, and onHttpSuccess never checks it.
        GspFsxApiHelper.getInstance().fsx05001(p,s,requestBean,1,this);
    }
    @Override
    public void onHttpSuccess(int requestCode, Object data) {
        super.onHttpSuccess(requestCode, data);
        List<GspFsx05001ResponseBean> list=new ArrayList<>();
        // The reply must be a Collection of GspFsx05001ResponseBean; addAll throws if data is
        // null.
        list.addAll((Collection<? extends GspFsx05001ResponseBean>) data);
         // For example, a reply of three beans calls getData once, with the first bean; an empty
         // reply calls nothing.
         if(list.size()>0){
             mView.getData(list.get(0),loadType);
         }
    }
}

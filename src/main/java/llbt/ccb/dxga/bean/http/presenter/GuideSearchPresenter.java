/*
 * Runs two paged queries, fsx05001 and fsx03007. Each has its own request code and load type, so
 * replies can be routed and tagged independently. For 05001, only the first bean of the returned
 * collection reaches the view, and only when the collection is non-empty. The 03007 reply is cast
 * whole to GspFsx03007ResponseBean and passed on with its load type.
 */
package llbt.ccb.dxga.bean.http.presenter;

import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx03007ResponseBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx05001ResponseBean;
import com.symetor.fintech.app.commons.ga.http.presenter.GAHttpPresenter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import llbt.ccb.dxga.bean.http.helper.GspFsxApiHelper;
import llbt.ccb.dxga.bean.http.request.Fsx03007RequestBean;
import llbt.ccb.dxga.bean.http.request.Fsx05001RequestBean;
import llbt.ccb.dxga.bean.http.viewinterface.IGuideSearchView;

public class GuideSearchPresenter extends GAHttpPresenter<IGuideSearchView> {

    /**
     * These codes must differ, because onHttpSuccess routes replies purely on them.
     */
    private final static int REQUEST_CODE_05001=1000;
    private final static int REQUEST_CODE_03007=1001;

    /**
     * Load type of the most recent 05001 call; the 03007 query keeps its own in loadType03007.
     */
    private int loadType;
    /**
     * Keeping a separate field means a 03007 reply is not tagged with a later 05001 load type, and
     * the reverse.
     */
    private int loadType03007;

    public GuideSearchPresenter(IGuideSearchView httpView) {
        super(httpView);
    }
    public void get05001Data(int p,int s, Fsx05001RequestBean requestBean,int laodType) {
        this.loadType=laodType;
        GspFsxApiHelper.getInstance().fsx05001(p,s, requestBean, REQUEST_CODE_05001,this);
    }
    public void get03007Data(int p,int s, Fsx03007RequestBean requestBean,int laodType) {
        this.loadType03007=laodType;
        GspFsxApiHelper.getInstance().fsx03007(p, s,requestBean, REQUEST_CODE_03007, this);
    }
    @Override
        public void onHttpSuccess(int requestCode, Object data) {
            super.onHttpSuccess(requestCode, data);
            switch (requestCode) {
                case REQUEST_CODE_05001:
                    List<GspFsx05001ResponseBean> list1 = new ArrayList<>();
                    // For example, a reply of [a, b] gives get05001Data(a, loadType), and an empty
                    // reply gives no call.
                    list1.addAll((Collection<? extends GspFsx05001ResponseBean>) data);
                    if (list1.size() > 0) {
                        mView.get05001Data(list1.get(0),loadType);
                    }
                    break;
                case REQUEST_CODE_03007:
                    // A reply of any other type throws ClassCastException here.
                    GspFsx03007ResponseBean bean = (GspFsx03007ResponseBean) data;
                    mView.get03007Data(bean,loadType03007);
                    break;
            }
        }

}

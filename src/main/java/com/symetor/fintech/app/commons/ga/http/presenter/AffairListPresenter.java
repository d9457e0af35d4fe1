/*
 * Loads the affair catalogue for one handling way and hands the first entry's children to the
 * view. The constructor registers this presenter with its view. start sends the request, and
 * onHttpSuccess unwraps whatever arrives.
 */
package com.symetor.fintech.app.commons.ga.http.presenter;

import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx05001ResponseBean;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IAffairListView;
import java.util.List;
import llbt.ccb.dxga.bean.http.helper.GspFsxApiHelper;
import llbt.ccb.dxga.bean.http.request.Fsx05001RequestBean;

/**
 * 全部事项 (fsx05001 catalogue)
 */
public class AffairListPresenter extends GAHttpPresenter<IAffairListView> {
    private static final int REQUEST_CODE = 1;

    public AffairListPresenter(IAffairListView view) {
        super(view);
        view.setPresenter(this);
    }

    /**
     * @param handleWay 办理方式
     */
    public void start(String handleWay) {
        Fsx05001RequestBean requestBean = new Fsx05001RequestBean();
        requestBean.setHandleWay(handleWay);
        GspFsxApiHelper.getInstance().fsx05001(1, 100, requestBean, REQUEST_CODE, this);
    }

    @Override
    public void onHttpSuccess(int requestCode, Object result) {
        super.onHttpSuccess(requestCode, result);
        // the catalogue comes as a list; its first entry holds the categories
        Object first = result instanceof List && !((List<?>) result).isEmpty() ? ((List<?>) result).get(0) : result;
        if (first instanceof GspFsx05001ResponseBean) {
            mView.onLoadSuccess(((GspFsx05001ResponseBean) first).getChildren());
        }
    }
}

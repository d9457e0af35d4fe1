/*
 * Requests the application list with a caller-built bean and passes the view a list of ListBean
 * entries, whether the answer comes as a list or as one bean. The constructor registers the
 * presenter with its view.
 */
package com.symetor.fintech.app.commons.ga.http.presenter;

import com.symetor.fintech.app.commons.ga.http.bean.request.GspFsx11007RequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx11007ResponseBean;
import com.symetor.fintech.app.commons.ga.http.helper.GspFsxApiHelper;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IApplyView;
import java.util.Collections;
import java.util.List;

/**
 * 应用列表 (fsx11007)
 */
public class ApplyPresenter extends GAHttpPresenter<IApplyView> {
    private static final int REQUEST_CODE = 1;

    public ApplyPresenter(IApplyView view) {
        super(view);
        view.setPresenter(this);
    }

    public void getData(GspFsx11007RequestBean requestBean) {
        GspFsxApiHelper.getInstance().gspFsx11007(requestBean, REQUEST_CODE, this);
    }

    @Override
    public void onHttpSuccess(int requestCode, Object result) {
        super.onHttpSuccess(requestCode, result);
        if (result instanceof List) {
            // Passed on as it is; the elements are not checked, so a list of other types reaches
            // the view unchanged.
            mView.onLoadSuccess((List<GspFsx11007ResponseBean.ListBean>) result);
        } else if (result instanceof GspFsx11007ResponseBean.ListBean) {
            // A lone bean is wrapped in an immutable one-element list. With any other result type
            // the view is not called.
            mView.onLoadSuccess(Collections.singletonList((GspFsx11007ResponseBean.ListBean) result));
        }
    }
}

/*
 * Requests recommendations for a photo report without needing login. It hands the parsed
 * GspBj00001Response, or the failure type, to GspBjView along with the caller's request code. Each
 * callback runs the base class handling first and then notifies the view.
 */
package llbt.ccb.dxga.http.presenter;

import com.symetor.fintech.app.commons.ga.http.presenter.GAHttpPresenter;

import llbt.ccb.dxga.http.bean.request.GspBj00001Request;
import llbt.ccb.dxga.http.bean.response.GspBj00001Response;
import llbt.ccb.dxga.http.helper.GspBJApiHelper;
import llbt.ccb.dxga.http.viewinterface.GspBjView;

public class GspBjPresenter extends GAHttpPresenter<GspBjView> {

    public GspBjPresenter(GspBjView view) {
        super(view);
    }

    @Override
    protected boolean needLogin() {
        return false;
    }

    /**
     * 智能化办事引导随手拍保存和推荐事请求接口
     *
     * @param gspBj00001Request
     * @param requestCode
     */
    public void getRecommend(GspBj00001Request gspBj00001Request, int requestCode) {
        GspBJApiHelper.getInstance().gspBj00001(gspBj00001Request, requestCode, this);
    }

    @Override
    public void onHttpSuccess(int requestCode, Object result) {
        super.onHttpSuccess(requestCode, result);
        // The cast matches because gspBj00001 names GspBj00001Response as the reply class.
        mView.onRecommendAndAffairsSuccess((GspBj00001Response) result, requestCode);
    }

    @Override
    public void onHttpFailure(int requestCode, String type) {
        super.onHttpFailure(requestCode, type);
        mView.onRecommendAndAffairsFailure(requestCode, type);
    }
}

/*
 * Loads the splash screen data (guide images, bottom tab icons, base map images and the app
 * configuration table) through GspBJApiHelper. It sends each reply to the matching ISplashView
 * callback. All four calls share onHttpSuccess and onHttpFailure, so the caller's request code is
 * the only thing that tells the replies apart. That code must be 1 for guide images, 2 for icons
 * and 3 for base maps, matching the constants below.
 */
package llbt.ccb.dxga.http.presenter;

import android.text.TextUtils;

import com.symetor.fintech.app.commons.ga.http.presenter.GAHttpPresenter;

import llbt.ccb.dxga.http.bean.request.AppsTableInfo1003RequestBean;
import llbt.ccb.dxga.http.bean.request.GspYypthl12017RequestBean;
import llbt.ccb.dxga.http.bean.response.Yypthl12017ResponseBean;
import llbt.ccb.dxga.http.bean.response.Yypthl19011ResponseBean;
import llbt.ccb.dxga.http.bean.response.Yypthl19012ResponseBean;
import llbt.ccb.dxga.http.helper.GspBJApiHelper;
import llbt.ccb.dxga.http.viewinterface.ISplashView;

public class SplashPresenter extends GAHttpPresenter<ISplashView> {

    /**
     * These must equal the codes callers pass to getGuideImage, getBottomIcon and getBaseMap. If
     * they don't, a reply would be cast to the wrong bean type.
     */
    private static final int REQUEST_CODE_ONE = 1;
    private static final int REQUEST_CODE_TWO = 2;
    private static final int REQUEST_CODE_THERE = 3;

    public SplashPresenter(ISplashView view) {
        super(view);
    }

    /**
     * 获取引导页
     *
     * @param requestCode
     * @param gspYypthl12017RequestBean
     */
    public void getGuideImage(int requestCode , GspYypthl12017RequestBean gspYypthl12017RequestBean) {
        GspBJApiHelper.getInstance().gspyypthl12017(gspYypthl12017RequestBean ,requestCode, this);
    }


    /**
     * 获取底部切换icon接口
     *
     * @param requestCode
     * @param gspYypthl12017RequestBean
     */
    public void getBottomIcon(int requestCode, GspYypthl12017RequestBean gspYypthl12017RequestBean) {
        GspBJApiHelper.getInstance().gspyypthl19011(gspYypthl12017RequestBean ,requestCode, this);
    }


    /**
     * 获取主图集合接口
     *
     * @param requestCode
     * @param gspYypthl12017RequestBean
     */
    public void getBaseMap(int requestCode, GspYypthl12017RequestBean gspYypthl12017RequestBean) {
        GspBJApiHelper.getInstance().gspyypthl19012(gspYypthl12017RequestBean ,requestCode, this);
    }


    /**
     * 查询建行app所有配置信息
     *
     * @param requestCode
     * @param appsTableInfo1003RequestBean
     */
    public void getAppTableInfo(int requestCode, AppsTableInfo1003RequestBean appsTableInfo1003RequestBean) {
        // Its reply reaches onHttpSuccess under whatever code was passed. If that code is not 1, 2
        // or 3, the reply lands in default and no view method runs.
        GspBJApiHelper.getInstance().AppsTableInfo1003(appsTableInfo1003RequestBean ,requestCode, this);
    }



    @Override
    public void onHttpSuccess(int requestCode, Object result) {
        // Treats three cases as no data: null, an empty toString(), and a String result equal to
        // "null". For example, a reply whose toString() is "" goes to onSplshFail and is never
        // cast.
        if (result != null && !TextUtils.isEmpty(result.toString()) && !"null".equals(result)) {
            switch (requestCode) {
                case REQUEST_CODE_ONE:
                    mView.onSplsh12017Success((Yypthl12017ResponseBean) result);
                    break;
                case REQUEST_CODE_TWO:
                    mView.onSplsh19011Success((Yypthl19011ResponseBean) result);
                    break;
                case REQUEST_CODE_THERE:
                    mView.onSplsh19012Success((Yypthl19012ResponseBean) result);
                    break;
                default:
                    break;
            }
        }else{
            // Empty replies use the same callback as transport failures. Unlike onHttpFailure,
            // this success path never calls the super method.
            mView.onSplshFail(requestCode);
        }
    }

    @Override
    public void onHttpFailure(int requestCode, String type) {
        // The base handling runs before the view is told, and the request code is passed through
        // so the view knows which load failed.
        super.onHttpFailure(requestCode, type);
        mView.onSplshFail(requestCode);

    }

}

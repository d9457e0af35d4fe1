/*
 * Builds and posts the government-service requests that the splash and recommendation screens use,
 * each through the inherited post method. Every method puts a request bean and the class to parse
 * the reply into a GARequestConstructors builder. It then hands the caller's request code and
 * callback to post, so the result comes back to the callback tagged with that code. The three
 * yypthl calls attach a common bean that asks for page 1 with 10 records per page. The APPS call
 * attaches a trace id instead.
 */
package llbt.ccb.dxga.http.helper;

import com.symetor.fintech.app.commons.ga.http.bean.request.GARequestBean;
import com.symetor.fintech.app.commons.ga.http.constructor.GARequestConstructors;
import com.symetor.fintech.app.commons.ga.http.helper.GAApiHelper;
import com.symetor.fintech.app.commons.http.HttpCallback;

import llbt.ccb.dxga.http.bean.request.AppsTableInfo1003RequestBean;
import llbt.ccb.dxga.http.bean.request.GspBj00001Request;
import llbt.ccb.dxga.http.bean.request.GspYypthl12017RequestBean;
import llbt.ccb.dxga.http.bean.response.AppsTableInfo1003ResponseBean;
import llbt.ccb.dxga.http.bean.response.GspBj00001Response;
import llbt.ccb.dxga.http.bean.response.Yypthl12017ResponseBean;
import llbt.ccb.dxga.http.bean.response.Yypthl19011ResponseBean;
import llbt.ccb.dxga.http.bean.response.Yypthl19012ResponseBean;
import llbt.ccb.dxga.http.constants.IUrl;

/**
 * 政务接口
 */
public class GspBJApiHelper extends GAApiHelper implements IUrl {


    /**
     * Holder idiom: INSTANCE is created when getInstance first touches HelperHolder, and class
     * initialization makes that creation happen once.
     */
    private static class HelperHolder {
        private static GspBJApiHelper INSTANCE = new GspBJApiHelper();
    }

    public static GspBJApiHelper getInstance() {
        return HelperHolder.INSTANCE;
    }


    /**
     * 智能化办事引导随手拍保存和推荐事请求接口
     *
     * @param gspBj00001Request
     * @param requestCode
     * @param httpCallback
     */
    public void gspBj00001(GspBj00001Request gspBj00001Request, int requestCode, HttpCallback httpCallback) {
        // No common bean is set here, so this call carries no paging or trace values, unlike the
        // others in this class.
        post(new GARequestConstructors.Builder("/gsp/bj/ggs00001")
                        .setRequestBodyBean(gspBj00001Request)
                        .setResponseBodyClass(GspBj00001Response.class).build(),
                requestCode, httpCallback);
    }

    /**
     * Fetches the data that SplashPresenter.getGuideImage asks for and has the reply parsed into
     * Yypthl12017ResponseBean.
     */
    public void gspyypthl12017(GspYypthl12017RequestBean gspYypthl12017RequestBean, int requestCode, HttpCallback httpCallback) {
        GARequestBean.RequestCommonBean comReq = new GARequestBean.RequestCommonBean();
        // Fixed paging of 10 records per page, starting at page 1, passed as strings because the
        // common bean setters take strings.
        comReq.settRecInPage("10");
        comReq.settPageJump("1");
        post(new GARequestConstructors.Builder("/gsp/yypthl12017")
                        .setRequestBodyBean(gspYypthl12017RequestBean)
                        .setResponseBodyClass(Yypthl12017ResponseBean.class)
                        .setRequestCommonBean(comReq)
                        .build(),
                requestCode, httpCallback);
    }


    /**
     * 政务底部tab和背景切换主题图接口
     *
     * @param gspYypthl12017RequestBean
     * @param requestCode
     * @param httpCallback
     */
    public void gspyypthl19011(GspYypthl12017RequestBean gspYypthl12017RequestBean, int requestCode, HttpCallback httpCallback) {
        // Uses the same paging bean and the same request bean type as gspyypthl12017; only the
        // path and the reply class differ.
        GARequestBean.RequestCommonBean comReq = new GARequestBean.RequestCommonBean();
        comReq.settRecInPage("10");
        comReq.settPageJump("1");
        post(new GARequestConstructors.Builder("/gsp/yypthl19011")
                        .setRequestBodyBean(gspYypthl12017RequestBean)
                        .setResponseBodyClass(Yypthl19011ResponseBean.class)
                        .setRequestCommonBean(comReq)
                        .build(),
                requestCode, httpCallback);
    }


    /**
     * 政务底部tab和背景切换主题图接口
     *
     * @param gspYypthl12017RequestBean
     * @param requestCode
     * @param httpCallback
     */
    public void gspyypthl19012(GspYypthl12017RequestBean gspYypthl12017RequestBean, int requestCode, HttpCallback httpCallback) {
        // Same shape again, parsed into Yypthl19012ResponseBean. SplashPresenter tells this reply
        // apart from the other two only by the request code the caller passed.
        GARequestBean.RequestCommonBean comReq = new GARequestBean.RequestCommonBean();
        comReq.settRecInPage("10");
        comReq.settPageJump("1");
        post(new GARequestConstructors.Builder("/gsp/yypthl19012")
                        .setRequestBodyBean(gspYypthl12017RequestBean)
                        .setResponseBodyClass(Yypthl19012ResponseBean.class)
                        .setRequestCommonBean(comReq)
                        .build(),
                requestCode, httpCallback);
    }


    /**
     * 查询建行所有app配置信息
     *
     * @param appsTableInfo1003RequestBean
     * @param requestCode
     * @param httpCallback
     */
    public void AppsTableInfo1003(AppsTableInfo1003RequestBean appsTableInfo1003RequestBean, int requestCode, HttpCallback httpCallback) {
        GARequestBean.RequestCommonBean comReq = new GARequestBean.RequestCommonBean();
        // Sets a fixed trace id instead of paging, the same value on every call.
        comReq.settStsTraceId("11");
        post(new GARequestConstructors.Builder("/APPS/tabInfo/10003")
                        .setRequestBodyBean(appsTableInfo1003RequestBean)
                        .setResponseBodyClass(AppsTableInfo1003ResponseBean.class)
                        .setRequestCommonBean(comReq)
                        .build(),
                requestCode, httpCallback);
    }

}

/*
 * Collects one method per backend operation. Each one builds a GARequestConstructor for a fixed
 * path, attaches an optional header map, a request body and optional paging values, and names the
 * response class where one is given. It then passes the request, with the caller's request code
 * and callback, to the inherited post, or to postFile for uploads. One shared instance comes from
 * getInstance, and the helper holds no fields of its own, so callers share only what the base
 * class keeps.
 */
package llbt.ccb.dxga.bean.http.helper;

import com.symetor.fintech.app.commons.core.utils.log.LogUtils;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx03007ResponseBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx05001ResponseBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx06013ResponseBean;
import com.symetor.fintech.app.commons.ga.http.constructor.GARequestConstructor;
import com.symetor.fintech.app.commons.ga.http.helper.GAApiHelper;
import com.symetor.fintech.app.commons.http.HttpCallback;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import llbt.ccb.dxga.bean.http.constant.IUrisDx;
import llbt.ccb.dxga.bean.http.request.Fsx03001RequestBean;
import llbt.ccb.dxga.bean.http.request.Fsx03005RequestBean;
import llbt.ccb.dxga.bean.http.request.Fsx03006RequestBean;
import llbt.ccb.dxga.bean.http.request.Fsx03007RequestBean;
import llbt.ccb.dxga.bean.http.request.Fsx03011RequestBean;
import llbt.ccb.dxga.bean.http.request.Fsx04001RequestBean;
import llbt.ccb.dxga.bean.http.request.Fsx04003RequestBean;
import llbt.ccb.dxga.bean.http.request.Fsx04004RequestBean;
import llbt.ccb.dxga.bean.http.request.Fsx04005RequestBean;
import llbt.ccb.dxga.bean.http.request.Fsx04008RequestBean;
import llbt.ccb.dxga.bean.http.request.Fsx05001RequestBean;
import llbt.ccb.dxga.bean.http.request.Fsx12004RequestBean;
import llbt.ccb.dxga.bean.http.request.Fsx60034RequestBean;
import llbt.ccb.dxga.bean.http.request.Gld01106RequestBean;
import llbt.ccb.dxga.bean.http.request.ImageUpLoadRequestBean;
import llbt.ccb.dxga.bean.http.request.LoginOutRequestBean;
import llbt.ccb.dxga.bean.http.request.MyPayRequestBean;
import llbt.ccb.dxga.bean.http.request.Uc10003RequestBean;
import llbt.ccb.dxga.bean.http.request.Uc10006RequestBean;
import llbt.ccb.dxga.bean.http.request.Uc10101RequestBean;
import llbt.ccb.dxga.bean.http.request.Uc20003RequestBean;
import llbt.ccb.dxga.bean.http.response.Fsx03001ReponseBean;
import llbt.ccb.dxga.bean.http.response.Fsx03005ReponseBean;
import llbt.ccb.dxga.bean.http.response.Fsx03010ReponseBean;
import llbt.ccb.dxga.bean.http.response.Fsx03011ResponseBean;
import llbt.ccb.dxga.bean.http.response.Fsx04005ReponseBean;
import llbt.ccb.dxga.bean.http.response.Fsx04008ReponseBean;
import llbt.ccb.dxga.bean.http.response.Fsx12004ReponseBean;
import llbt.ccb.dxga.bean.http.response.Fsx60034ReponseBean;
import llbt.ccb.dxga.bean.http.response.Gld01106ReponseBean;
import llbt.ccb.dxga.bean.http.response.ImageUpLoadResponseBean;
import llbt.ccb.dxga.bean.http.response.Uc10006ReponseBean;
import llbt.ccb.dxga.bean.http.response.Uc10101ReponseBean;

public class GspFsxApiHelper extends GAApiHelper implements IUrisDx {
    /**
     * Private so that the holder below is the only place an instance is created.
     */
    private GspFsxApiHelper() {
    }

    /**
     * The holder class is initialized on the first call, so the instance is created lazily, and
     * JVM class initialization makes that creation happen once even under concurrent calls.
     */
    public static GspFsxApiHelper getInstance() {
        return HelperHolder.INSTANCE;
    }

    private static class HelperHolder {
        private static GspFsxApiHelper INSTANCE = new GspFsxApiHelper();
    }

    /**
     * Headers are replaced with the caller's map through setHeaders, and the paging values come
     * from the bean's own gettPageJump and gettRecInPage rather than from separate arguments.
     */
    public void fsx06034(Fsx60034RequestBean fsx60034RequestBean,  Map<String, String> headParaMap, int requestCode, HttpCallback httpCallback) {
        post(new GARequestConstructor.Builder("/gsp/fsx06034")
                        .setHeaders(headParaMap)
                        .setRequestBodyBean(fsx60034RequestBean)
                        .setRequestCommonBean(fsx60034RequestBean.gettPageJump(), fsx60034RequestBean.gettRecInPage())
                .setResponseBodyClass(Fsx60034ReponseBean.class)
                .build()
                , requestCode, httpCallback);
    }

    public void gspFsx06013(int requestCode, HttpCallback httpCallback,
                                 int pageNumber, int pageSize,
                                 String status, String conveniently_type, String userId) {
        // The user id goes in a C-User-Id header, not in the body; the body is a two-key map built
        // here.
        post(new GARequestConstructor.Builder("/gsp/fsx06013")
                      .addHeader("C-User-Id", userId)
                        .setRequestCommonBean(pageNumber, pageSize)
                        .setRequestBodyBean(new HashMap<String, String>() {
                            {
                                // An anonymous subclass of HashMap with an instance initializer;
                                // it captures status and conveniently_type, so a null argument is
                                // sent as a null map value.
                                put("status", status);
                                put("conveniently_type", conveniently_type);
                            }
                        })
                        .setResponseBodyClass(GspFsx06013ResponseBean.class)
                        .build()
                , requestCode, httpCallback);
    }

    public void getAccessLink(int requestCode, Map<String, String> headParaMap, HttpCallback httpCallback) {
        // The body is an empty string and no response class is named, so the reply type is left to
        // the base helper.
        post(new GARequestConstructor.Builder("/auth/crtAccessLinkForUserTmp")
                .setHeaders(headParaMap)
                .setRequestBodyBean("")
                .build()
                , requestCode, httpCallback);
    }

    public void fsx12004(Fsx12004RequestBean fsx12004RequestBean, Map<String, String> headParaMap, int requestCode, HttpCallback httpCallback) {
        // The same pattern as fsx06034, but without paging values.
        post(new GARequestConstructor.Builder("/gsp/fsx12004")
                .setHeaders(headParaMap)
                .setRequestBodyBean(fsx12004RequestBean)
                .setResponseBodyClass(Fsx12004ReponseBean.class)
                .build()
                , requestCode, httpCallback);
    }


    /**
     * No headers or paging are set, so only the base builder's defaults and the bean go out.
     */
    public void fsx03001(Fsx03001RequestBean fsx03001RequestBean, int requestCode, HttpCallback httpCallback) {
        post(new GARequestConstructor.Builder("/gsp/fsx03001")
                        .setRequestBodyBean(fsx03001RequestBean)
                        .setResponseBodyClass(Fsx03001ReponseBean.class)
                        .build()
                , requestCode, httpCallback);
    }

    /**
     * Only the bean is sent; the request is built from fsx04005RequestBean and the path alone.
     */
    public void fsx04005(Fsx04005RequestBean fsx04005RequestBean, int queryType,int directionType, int requestCode, HttpCallback httpCallback) {
        post(new GARequestConstructor.Builder("/gsp/fsx04005")
                        .setRequestBodyBean(fsx04005RequestBean)
                        .setResponseBodyClass(Fsx04005ReponseBean.class)
                        .build()
                , requestCode, httpCallback);
    }

    public void fsx03011(int indexe, int pagesize, Fsx03011RequestBean fsx03011RequestBean, int requestCode, HttpCallback httpCallback) {
        // Pages through /gsp/fsx03011 with the given index and page size; fsx03011All below posts
        // the same path and bean without paging.
        post(new GARequestConstructor.Builder("/gsp/fsx03011")
                        .setRequestBodyBean(fsx03011RequestBean)
                        .setRequestCommonBean(indexe, pagesize)
                        .setResponseBodyClass(Fsx03011ResponseBean.class)
                        .build()
                , requestCode, httpCallback);
    }

    public void fsx03011All(Fsx03011RequestBean fsx03011RequestBean, int requestCode, HttpCallback httpCallback) {
        // The same endpoint and response class as fsx03011, but setRequestCommonBean is never
        // called, so no page index or size is sent.
        post(new GARequestConstructor.Builder("/gsp/fsx03011")
                        .setRequestBodyBean(fsx03011RequestBean)
                        .setResponseBodyClass(Fsx03011ResponseBean.class)
                        .build()
                , requestCode, httpCallback);
    }

    public void fsx03010(int pageNumber, int pageSize, int requestCode, HttpCallback httpCallback) {
        // Sends paging values with no body bean, so the server gets only the common paging block.
        post(new GARequestConstructor.Builder("/gsp/fsx03010")
                .setRequestCommonBean(pageNumber, pageSize)
                .setResponseBodyClass(Fsx03010ReponseBean.class)
                .build()
                , requestCode, httpCallback);
    }

    public void fsx05001(int indexe, int pagesize, Fsx05001RequestBean fsx05001RequestBean, int requestCode, HttpCallback httpCallback) {
        // Parses into GspFsx05001ResponseBean, a type from the shared commons package rather than
        // this module's response beans.
        post(new GARequestConstructor.Builder("/gsp/fsx05001")
                .setRequestCommonBean(indexe, pagesize)
                .setRequestBodyBean(fsx05001RequestBean)
                .setResponseBodyClass(GspFsx05001ResponseBean.class)
                .build(), requestCode, httpCallback);
    }

    public void fsx03007(int indexe, int pagesize, Fsx03007RequestBean fsx03007RequestBean, int requestCode, HttpCallback httpCallback) {
        // The same shape as fsx05001, with the response type also taken from the commons package.
        post(new GARequestConstructor.Builder("/gsp/fsx03007")
                        .setRequestCommonBean(indexe, pagesize)
                        .setRequestBodyBean(fsx03007RequestBean)
                        .setResponseBodyClass(GspFsx03007ResponseBean.class)
                        .build(), requestCode, httpCallback);
    }

    public void gld01106(int indexe, int pagesize, Gld01106RequestBean gld01106RequestBean, int requestCode, HttpCallback httpCallback) {
        // Paged request; the index and page size go through the common bean and the filter goes in
        // the body.
        post(new GARequestConstructor.Builder("/gsp/gld01106")
                .setRequestCommonBean(indexe, pagesize)
                .setRequestBodyBean(gld01106RequestBean)
                .setResponseBodyClass(Gld01106ReponseBean.class)
                .build(), requestCode, httpCallback);
    }

    /**
     * @param fsx03005RequestBean 请求的body
     * @param requestCode         请求标示
     * @param httpCallback        请求回调
     */
    public void fsx03005(Fsx03005RequestBean fsx03005RequestBean, int requestCode, HttpCallback httpCallback) {
        // The reply is parsed into Fsx03005ReponseBean, with no headers or paging added.
        post(new GARequestConstructor.Builder("/gsp/fsx03005")
                .setRequestBodyBean(fsx03005RequestBean)
                .setResponseBodyClass(Fsx03005ReponseBean.class)
                .build(), requestCode, httpCallback);
    }

    public void fsx03006(Fsx03006RequestBean fsx03006RequestBean, int requestCode, HttpCallback httpCallback) {
        // No response class is named, so the callback gets whatever the base helper yields for an
        // untyped reply.
        post(new GARequestConstructor.Builder("/gsp/fsx03006")
                        .setRequestBodyBean(fsx03006RequestBean)
                        .build()
                , requestCode, httpCallback);
    }

    public void uc10006(Uc10006RequestBean uc10006RequestBean, int requestCode, HttpCallback httpCallback) {
        // Uc10006ReponseBean is the response type for all four uc methods here, so they share one
        // reply shape.
        post(new GARequestConstructor.Builder("/gsp/uc10006")
                        .setRequestBodyBean(uc10006RequestBean)
                        .setResponseBodyClass(Uc10006ReponseBean.class)
                        .build()
                , requestCode, httpCallback);
    }


    public void uc20006(Uc10006RequestBean uc20003RequestBean, int requestCode, HttpCallback httpCallback) {
        // Takes a Uc10006RequestBean even though it posts to /gsp/uc20006; callers must fill that
        // bean type.
        post(new GARequestConstructor.Builder("/gsp/uc20006")
                        .setRequestBodyBean(uc20003RequestBean)
                        .setResponseBodyClass(Uc10006ReponseBean.class)
                        .build()
                , requestCode, httpCallback);
    }

    public void uc10003(Uc10003RequestBean uc10003RequestBean, int requestCode, HttpCallback httpCallback) {
        // Pairs its own request bean with the shared Uc10006ReponseBean response type.
        post(new GARequestConstructor.Builder("/gsp/uc10003")
                        .setRequestBodyBean(uc10003RequestBean)
                        .setResponseBodyClass(Uc10006ReponseBean.class)
                        .build()
                , requestCode, httpCallback);
    }

    public void uc20003(Uc20003RequestBean uc20003RequestBean, int requestCode, HttpCallback httpCallback) {
        // Also decodes into Uc10006ReponseBean, like the other uc calls.
        post(new GARequestConstructor.Builder("/gsp/uc20003")
                        .setRequestBodyBean(uc20003RequestBean)
                        .setResponseBodyClass(Uc10006ReponseBean.class)
                        .build()
                , requestCode, httpCallback);
    }

    public void fsx04008(Fsx04008RequestBean fsx04008RequestBean, int requestCode, HttpCallback httpCallback) {
        // Typed reply via Fsx04008ReponseBean; no headers or paging.
        post(new GARequestConstructor.Builder("/gsp/fsx04008")
                        .setRequestBodyBean(fsx04008RequestBean)
                        .setResponseBodyClass(Fsx04008ReponseBean.class)
                        .build()
                , requestCode, httpCallback);
    }

    /**
     * 登出
     *
     * @param loginOutRequestBean
     * @param headParaMap
     * @param requestCode
     * @param httpCallback
     */
    public void loginOut(LoginOutRequestBean loginOutRequestBean, Map<String, String> headParaMap, int requestCode, HttpCallback httpCallback) {
        // Posts to the same path as LogoutApiHelper.logout, but through GARequestConstructor and
        // this helper's post. Caller headers go through addHeaders here, not setHeaders as in
        // fsx06034.
        post(new GARequestConstructor.Builder("/APPS/member/rankNP")
                .addHeaders(headParaMap)
                .setRequestBodyBean(loginOutRequestBean)
                .build()
                , requestCode, httpCallback);
    }

    public void uc10101(Uc10101RequestBean uc10101RequestBean, int requestCode, HttpCallback httpCallback) {
        // Typed reply parsed into Uc10101ReponseBean.
        post(new GARequestConstructor.Builder("/gsp/uc10101")
                        .setRequestBodyBean(uc10101RequestBean)
                        .setResponseBodyClass(Uc10101ReponseBean.class)
                        .build()
                , requestCode, httpCallback);
    }

    public void fsx04001(Fsx04001RequestBean fsx04001RequestBean, int requestCode, HttpCallback httpCallback) {
        // Untyped reply; fsx04002 sends the same request bean type to a different path.
        post(new GARequestConstructor.Builder("/gsp/fsx04001")
                        .setRequestBodyBean(fsx04001RequestBean)
                        .build()
                , requestCode, httpCallback);
    }

    public void fsx04004(Fsx04004RequestBean fsx04004RequestBean, int requestCode, HttpCallback httpCallback) {
        // fsx05003 reuses Fsx04004RequestBean for /gsp/fsx05003; both leave the reply untyped.
        post(new GARequestConstructor.Builder("/gsp/fsx04004")
                        .setRequestBodyBean(fsx04004RequestBean)
                        .build()
                , requestCode, httpCallback);
    }

    public void fsx04002(Fsx04001RequestBean fsx04001RequestBean, int requestCode, HttpCallback httpCallback) {
        // Reuses Fsx04001RequestBean, so the two paths take the same body fields.
        post(new GARequestConstructor.Builder("/gsp/fsx04002")
                        .setRequestBodyBean(fsx04001RequestBean)
                        .build()
                , requestCode, httpCallback);
    }

    public void fsx04003(Fsx04003RequestBean fsx04003RequestBean, int requestCode, HttpCallback httpCallback) {
        // Untyped reply with only the body bean set.
        post(new GARequestConstructor.Builder("/gsp/fsx04003")
                        .setRequestBodyBean(fsx04003RequestBean)
                        .build()
                , requestCode, httpCallback);
    }

    public void urlMyBill(MyPayRequestBean myPayRequestBean, int requestCode, HttpCallback httpCallback) {
        // The body bean is sent with no headers, paging or response class.
        post(new GARequestConstructor.Builder("/APPS/pay/payDetailsSigna")
                        .setRequestBodyBean(myPayRequestBean)
                        .build(),
                requestCode, httpCallback);
    }

    /**
     * 头像照片上传
     *
     * @param imageUpLoadRequestBean
     * @param headParaMap
     * @param requestCode
     * @param httpCallback
     * @param file
     */
    public void appsStoragePortraitUpload(ImageUpLoadRequestBean imageUpLoadRequestBean,  Map<String, String> headParaMap, int requestCode, HttpCallback httpCallback, File... file) {
        // Any exception while building or posting is caught below and only logged, so in that case
        // the callback is never invoked.
        try {
            // The varargs files become a list under the single part name "file"; calling with no
            // files sends an empty list, while a null array makes Arrays.asList throw inside this
            // try.
            postFile(new GARequestConstructor.Builder("/APPS/storage/imageUpload")
                            .addHeaders(headParaMap)
                            .addFileParts("file", Arrays.asList(file))
                            .setRequestBodyBean(imageUpLoadRequestBean)
                            .setResponseBodyClass(ImageUpLoadResponseBean.class)
                            .build()
                    , requestCode, httpCallback);
        } catch (Exception e) {
            // Only the exception's text is logged; callers learn nothing through httpCallback on
            // this path.
            LogUtils.e(e.toString());
        }
    }


    public void fsx05003(Fsx04004RequestBean fsx04004RequestBean, int requestCode, HttpCallback httpCallback) {
        // Sends an Fsx04004RequestBean to /gsp/fsx05003 with an untyped reply.
        post(new GARequestConstructor.Builder("/gsp/fsx05003")
                        .setRequestBodyBean(fsx04004RequestBean)
                        .build()
                , requestCode, httpCallback);
    }
}

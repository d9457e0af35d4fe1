/*
 * Posts the single UC detail query through the inherited post method, using one lazily created
 * helper instance. GspUcDxPresenter calls it and receives the reply, parsed as UC91001Response, in
 * its callback.
 */
package llbt.ccb.dxga.http.helper;

import com.symetor.fintech.app.commons.ga.http.constructor.GARequestConstructors;
import com.symetor.fintech.app.commons.ga.http.helper.GAApiHelper;
import com.symetor.fintech.app.commons.http.HttpCallback;

import llbt.ccb.dxga.http.bean.response.UC91001Response;
import llbt.ccb.dxga.http.constants.IUrl;

/**
 * 政务UC接口
 */
public class GspUCApiHelper extends GAApiHelper implements IUrl {


    private static class HelperHolder {
        private static GspUCApiHelper INSTANCE = new GspUCApiHelper();
    }

    public static GspUCApiHelper getInstance() {
        return HelperHolder.INSTANCE;
    }


    /**
     * 查询UC详情接口
     *
     * @param requestCode
     * @param httpCallback
     */
    public void gspUc91001(int requestCode, HttpCallback httpCallback) {
        // No request body bean is set, so only the path and the reply class go into the request.
        post(new GARequestConstructors.Builder("/gsp/uc91001")
                        .setResponseBodyClass(UC91001Response.class)
                        .build(),
                requestCode, httpCallback);
    }

}

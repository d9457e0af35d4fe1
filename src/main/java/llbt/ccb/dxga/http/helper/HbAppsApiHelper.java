/*
 * Posts the /APPS/tabInfo/10003 query for AppsPresenter through one lazily created instance. The
 * constructor is private, so getInstance is the only way to reach it.
 */
package llbt.ccb.dxga.http.helper;

import com.symetor.fintech.app.commons.ga.http.constant.IUrisGml;
import com.symetor.fintech.app.commons.ga.http.constructor.GARequestConstructor;
import com.symetor.fintech.app.commons.ga.http.helper.GAApiHelper;
import com.symetor.fintech.app.commons.http.HttpCallback;

/**
 * 蠡甸用例
 */
public class HbAppsApiHelper extends GAApiHelper implements IUrisGml {

    private HbAppsApiHelper() {
    }

    private static class HelperHolder {
        private static HbAppsApiHelper INSTANCE = new HbAppsApiHelper();
    }

    public static HbAppsApiHelper getInstance() {
        return HbAppsApiHelper.HelperHolder.INSTANCE;
    }

    /**
     * 蠡甸用例接口
     *
     * @param requestCode
     * @param httpCallback
     */
    public void queryApps10003(int requestCode, HttpCallback httpCallback) {
        // Uses the same path as GspBJApiHelper.AppsTableInfo1003, but builds with
        // GARequestConstructor and sets no body bean, reply class or common bean.
        post(new GARequestConstructor.Builder("/APPS/tabInfo/10003").build(), requestCode, httpCallback);
    }
}

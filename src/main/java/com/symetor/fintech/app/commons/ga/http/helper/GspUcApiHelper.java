/*
 * Sends the user-centre transactions, each through the inherited postBean, to a URL constant taken
 * from the implemented IUris. Callers get the single instance from getInstance and pass a request
 * bean, a request code and an HttpCallback. The answer comes back through that callback under the
 * same code, and presenters pass themselves as the callback. Some methods give postBean a response
 * class; the rest pass null.
 */
package com.symetor.fintech.app.commons.ga.http.helper;

import com.symetor.fintech.app.commons.ga.http.bean.request.GspMng90051RequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.request.GspUc01014RequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.request.GspUc10003RequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.request.GspUc10004RequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.request.GspUc20004RequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.request.GspUc70002RequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.request.GspUc70010RequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.request.GspUc70011RequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspUc10003ResponseBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspUc70002ResponseBean;
import com.symetor.fintech.app.commons.ga.http.constant.IUris;
import com.symetor.fintech.app.commons.http.HttpCallback;

import java.util.HashMap;

/**
 * User centre (uc) transactions: user query, real-name and company authentication.
 */
public class GspUcApiHelper extends GAApiHelper implements IUris {
    /**
     * Private so that the holder below makes the only instance.
     */
    private GspUcApiHelper() {
    }

    public static GspUcApiHelper getInstance() {
        return HelperHolder.INSTANCE;
    }

    /**
     * The JVM initialises this holder once, on the first getInstance call, so the instance is
     * built lazily and only once.
     */
    private static class HelperHolder {
        private static final GspUcApiHelper INSTANCE = new GspUcApiHelper();
    }

    /**
     * APP弹窗提示 (answer as JSON text)
     */
    public void gspUc01014(int requestCode, HttpCallback httpCallback, GspUc01014RequestBean requestBean) {
        // Takes requestCode and callback before the bean, the reverse of the other methods here.
        postBean(URL_UC01014, requestBean, null, requestCode, httpCallback);
    }

    public void gspUc10003(GspUc10003RequestBean requestBean, int requestCode, HttpCallback httpCallback) {
        // Asks postBean to read the answer as GspUc10003ResponseBean.
        postBean(URL_UC10003, requestBean, GspUc10003ResponseBean.class, requestCode, httpCallback);
    }

    public void gspUc10004(GspUc10004RequestBean requestBean, int requestCode, HttpCallback httpCallback) {
        postBean(URL_UC10004, requestBean, null, requestCode, httpCallback);
    }

    /**
     * 申请解绑 (cancel the real-name authentication of a user)
     */
    public void gspUc10004Cancel(String userId, String type, int requestCode, HttpCallback httpCallback) {
        // Posts to the same URL as gspUc10004, with a body of only the two keys userId and type.
        // HashMap keeps null values as given, so a null argument is still put under its key.
        HashMap<String, String> body = new HashMap<>();
        body.put("userId", userId);
        body.put("type", type);
        postBean(URL_UC10004, body, null, requestCode, httpCallback);
    }

    public void gspUc20004(GspUc20004RequestBean requestBean, int requestCode, HttpCallback httpCallback) {
        postBean(URL_UC20004, requestBean, null, requestCode, httpCallback);
    }

    public void gspUc70002(GspUc70002RequestBean requestBean, int requestCode, HttpCallback httpCallback) {
        postBean(URL_UC70002, requestBean, GspUc70002ResponseBean.class, requestCode, httpCallback);
    }

    public void gspUc70010(GspUc70010RequestBean requestBean, int requestCode, HttpCallback httpCallback) {
        postBean(URL_UC70010, requestBean, null, requestCode, httpCallback);
    }

    public void gspUc70011(GspUc70011RequestBean requestBean, int requestCode, HttpCallback httpCallback) {
        postBean(URL_UC70011, requestBean, null, requestCode, httpCallback);
    }

    public void gspMng90051(GspMng90051RequestBean requestBean, int requestCode, HttpCallback httpCallback) {
        postBean(URL_MNG90051, requestBean, null, requestCode, httpCallback);
    }
}

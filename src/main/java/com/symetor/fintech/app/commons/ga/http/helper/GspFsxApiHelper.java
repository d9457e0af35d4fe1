/*
 * Singleton holding the service hall transactions the commons screens call: dictionary, regions,
 * versions, photo posts and likes, app lists, search records and image upload. Most methods call
 * postBean with a fixed path and either a response class or null for JSON text. The two paged
 * lists build their own request so they can put page number and size into the common part, and
 * imageUpload goes through postFile as a multipart request. Several methods take requestCode and
 * callback first and the bean last, so argument order differs between methods.
 */
package com.symetor.fintech.app.commons.ga.http.helper;

import com.symetor.fintech.app.commons.ga.http.bean.request.AppsMatterClickEventRequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.request.GspFsx02005RequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.request.GspFsx05002RequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.request.GspFsx05003RequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.request.GspFsx06001RequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.request.GspFsx06002RequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.request.GspFsx06004RequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.request.GspFsx06006RequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.request.GspFsx06012RequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.request.GspFsx11002RequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.request.GspFsx11005RequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.request.GspFsx11007RequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.request.GspYypt12006RequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx01113ResponseBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx03001ResponseBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx05002ResponseBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx06002ResponseBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx06004ResponseBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx11002ResponseBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx11005ResponseBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx11007ResponseBean;
import com.symetor.fintech.app.commons.ga.http.constant.IUris;
import com.symetor.fintech.app.commons.ga.http.constructor.GARequestConstructor;
import com.symetor.fintech.app.commons.ga.http.memory.MemoryData;
import com.symetor.fintech.app.commons.http.HttpCallback;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Service hall (fsx) transactions of the commons screens. Methods without a response class hand
 * the answer on as JSON text.
 */
public class GspFsxApiHelper extends GAApiHelper implements IUris {
    private GspFsxApiHelper() {
    }

    public static GspFsxApiHelper getInstance() {
        return HelperHolder.INSTANCE;
    }

    /**
     * Holder idiom: the instance is created once, on the first getInstance call.
     */
    private static class HelperHolder {
        private static final GspFsxApiHelper INSTANCE = new GspFsxApiHelper();
    }

    /**
     * 字典查询 (certificate types, nationalities...)
     */
    public void gspFsx01113(String dictType, int requestCode, HttpCallback httpCallback) {
        // The body is {"dictType": dictType}; the answer is parsed into GspFsx01113ResponseBean,
        // as a list when the text is a JSON array.
        postBean(URL_FSX01113, Collections.singletonMap("dictType", dictType), GspFsx01113ResponseBean.class, requestCode, httpCallback);
    }

    public void gspFsx02005(GspFsx02005RequestBean requestBean, int requestCode, HttpCallback httpCallback) {
        // No class is given, so the callback gets the answer as trimmed JSON text.
        postBean(URL_FSX02005, requestBean, null, requestCode, httpCallback);
    }

    /**
     * 区域列表 under superRegnCode, paged
     */
    public void gspFsx03001(int pageNum, int pageSize, String superRegnCode, int requestCode, HttpCallback httpCallback) {
        // Paging goes into the common part, not the body, and the body key is regn_code although
        // the value is the parent region code. For example, page 1 of 20 under code "R1" sends
        // tPageJump "1", tRecInPage "20" and regn_code "R1".
        post(new GARequestConstructor.Builder(URL_FSX03001)
                .setRequestCommonBean(pageNum, pageSize)
                .setRequestBodyBean(Collections.singletonMap("regn_code", superRegnCode))
                .setResponseBodyClass(GspFsx03001ResponseBean.class)
                .build(), requestCode, httpCallback);
    }

    /**
     * 事项点击/搜索记录
     */
    public void gspFsx03009(AppsMatterClickEventRequestBean requestBean, int requestCode, HttpCallback httpCallback) {
        // Click and search records are sent without a response class, so the callback gets the
        // answer as text.
        postBean(URL_FSX03009, requestBean, null, requestCode, httpCallback);
    }

    public void gspFsx05002(GspFsx05002RequestBean requestBean, int requestCode, HttpCallback httpCallback) {
        postBean(URL_FSX05002, requestBean, GspFsx05002ResponseBean.class, requestCode, httpCallback);
    }

    /**
     * 版本查询
     */
    public void gspFsx05003(int requestCode, HttpCallback httpCallback, GspFsx05003RequestBean requestBean) {
        // The bean comes last in this method and several below; the answer arrives as JSON text.
        postBean(URL_FSX05003, requestBean, null, requestCode, httpCallback);
    }

    /**
     * 修改随手拍
     */
    public void gspFsx06001(GspFsx06001RequestBean requestBean, int requestCode, HttpCallback httpCallback) {
        postBean(URL_FSX06001, requestBean, null, requestCode, httpCallback);
    }

    /**
     * 新增随手拍
     */
    public void gspFsx06002(int requestCode, HttpCallback httpCallback, GspFsx06002RequestBean requestBean) {
        // Parsed into GspFsx06002ResponseBean, unlike the update call above, which returns text.
        postBean(URL_FSX06002, requestBean, GspFsx06002ResponseBean.class, requestCode, httpCallback);
    }

    /**
     * 随手拍列表, paged
     */
    public void gspFsx06004(int pageNum, int pageSize, GspFsx06004RequestBean requestBean, int requestCode, HttpCallback httpCallback) {
        // Same paging pattern as gspFsx03001: page number and size go as strings in the common
        // part, and the filter bean is the body.
        post(new GARequestConstructor.Builder(URL_FSX06004)
                .setRequestCommonBean(pageNum, pageSize)
                .setRequestBodyBean(requestBean)
                .setResponseBodyClass(GspFsx06004ResponseBean.class)
                .build(), requestCode, httpCallback);
    }

    /**
     * 取消赞
     */
    public void gspFsx06006(int requestCode, HttpCallback httpCallback, GspFsx06006RequestBean requestBean) {
        postBean(URL_FSX06006, requestBean, null, requestCode, httpCallback);
    }

    /**
     * 删除我的随手拍
     */
    public void gspFsx06007(int requestCode, HttpCallback httpCallback, String id) {
        // The body is built here: user_id is the login account id stored in MemoryData at call
        // time, and a null id is put into the map as null.
        HashMap<String, String> body = new HashMap<>();
        body.put("id", id);
        body.put("user_id", MemoryData.getInstance().getUserInfo().getLoginAccountId());
        postBean(URL_FSX06007, body, null, requestCode, httpCallback);
    }

    /**
     * 点赞
     */
    public void gspFsx06012(int requestCode, HttpCallback httpCallback, GspFsx06012RequestBean requestBean) {
        postBean(URL_FSX06012, requestBean, null, requestCode, httpCallback);
    }

    public void gspFsx11002(GspFsx11002RequestBean requestBean, int requestCode, HttpCallback httpCallback) {
        // Parsed into GspFsx11002ResponseBean; as with every postBean call here, the request's
        // headers are taken when the call is made.
        postBean(URL_FSX11002, requestBean, GspFsx11002ResponseBean.class, requestCode, httpCallback);
    }

    public void gspFsx11005(GspFsx11005RequestBean requestBean, int requestCode, HttpCallback httpCallback) {
        postBean(URL_FSX11005, requestBean, GspFsx11005ResponseBean.class, requestCode, httpCallback);
    }

    /**
     * 应用列表: one entry per type
     */
    public void gspFsx11007(GspFsx11007RequestBean requestBean, int requestCode, HttpCallback httpCallback) {
        // Passes the element class ListBean, so a JSON-array answer arrives as a List of ListBean
        // and an object answer as a single ListBean.
        postBean(URL_FSX11007, requestBean, GspFsx11007ResponseBean.ListBean.class, requestCode, httpCallback);
    }

    /**
     * 运营接口: search keyword record
     */
    public void gspYypt12006(GspYypt12006RequestBean requestBean, int requestCode, HttpCallback httpCallback) {
        // The keyword record is sent without a response class, so the callback gets text.
        postBean(URL_YYPT12006, requestBean, null, requestCode, httpCallback);
    }

    /**
     * Image upload (multipart); the answer is JSON text with the stored names in "result".
     */
    public void imageUpload(List<File> files, int requestCode, HttpCallback httpCallback) {
        HashMap<String, String> body = new HashMap<>();
        // The tenancy id is sent in the body as tenant, alongside the files.
        body.put("tenant", MemoryData.getInstance().getTenancyId());
        // postFile reads the files from the built constructor, so they must be added on this
        // builder before build.
        postFile(new GARequestConstructor.Builder(URL_PHOTO_UPLOAD)
                .addFileParts("file", files)
                .setRequestBodyBean(body)
                .build(), requestCode, httpCallback);
    }
}

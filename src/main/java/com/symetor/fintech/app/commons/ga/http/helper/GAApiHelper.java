/*
 * Base of the gateway helpers: postBean and postFile send requests built by GARequestConstructor,
 * and onResponse turns each gateway envelope into exactly one success or failure call on the
 * callback. A status other than "00" becomes a failure with a cleaned message or the login-expired
 * text. A success passes on the body as null, as text when the request gave no class, or parsed
 * into that class. Requests go through the IChatApi interface that defineApiClassName names.
 */
package com.symetor.fintech.app.commons.ga.http.helper;

import com.alibaba.fastjson.JSON;
import com.symetor.fintech.app.commons.ga.http.api.IChatApi;
import com.symetor.fintech.app.commons.ga.http.bean.response.GAResponseBean;
import com.symetor.fintech.app.commons.ga.http.constructor.GARequestConstructor;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.http.HttpCallback;
import com.symetor.fintech.app.commons.http.constructor.BaseRequestConstructor;
import com.symetor.fintech.app.commons.http.helper.BaseApiHelper;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Base of the gateway helpers: unwraps the GAResponseBean (as LogoutApiHelper does) and parses
 * C-Response-Body into the request's response class; without a class the body goes on as text.
 */
public class GAApiHelper extends BaseApiHelper {
    /**
     * Message sent for both expiry signals checked in onResponse, whatever the gateway's own text
     * says.
     */
    private static final String EXPIRED = "登录已过期，请重新登录！";

    @Override
    protected Class<?> defineApiClassName() {
        return IChatApi.class;
    }

    /**
     * Posts body (wrapped in the gateway envelope) to uri; the answer is parsed into
     * responseBodyClass, or passed on as text when it is null.
     */
    protected void postBean(String uri, Object body, Class<?> responseBodyClass, int requestCode, HttpCallback httpCallback) {
        // A new Builder is made on each call, so the headers and timestamp are taken at this call.
        post(new GARequestConstructor.Builder(uri)
                .setRequestBodyBean(body)
                .setResponseBodyClass(responseBodyClass)
                .build(), requestCode, httpCallback);
    }

    /**
     * Multipart upload of the files added with Builder.addFileParts.
     */
    protected void postFile(BaseRequestConstructor requestConstructor, int requestCode, HttpCallback httpCallback) {
        // Start is signalled before the headers and file list are read; the upload's result goes
        // through managerCallback with this request's response class and request code.
        httpCallback.onHttpStart();
        HashMap<String, String> headers = getHeaders(requestConstructor);
        List<File> files = ((GARequestConstructor) requestConstructor).getFiles();
        XHttpMangerUtil.uploadFile(null, requestConstructor.getRequestBodyString(), headers.get(HEADER_KEY_TOKEN), files,
                getUrl(requestConstructor.getUri()), headers.get("bucketId"), headers.get("C-App-Id"), null,
                managerCallback(requestConstructor.getResponseBodyClass(), requestCode, httpCallback));
    }

    @Override
    protected void onResponse(Call call, Response response, Class responseBodyClass, int requestCode, HttpCallback httpCallback) {
        GAResponseBean bean = (GAResponseBean) response.body();
        if (bean == null) {
            httpCallback.onHttpSuccess(requestCode, null);
            return;
        }
        // Any status other than "00", null included, is a failure, and the body is not read.
        if (!"00".equals(bean.getCAPIStatus())) {
            String errorMsg = bean.getCResponseDesc();
            String errorCode = bean.getCResponseCode();
            if ("AuthFilter occur Exception : dynamic password for user incorrect or expired".equals(errorMsg)
                    || "XSSGW0010003".equals(errorCode)) {
                // 登录状态不在此清除：页面随后打开的登录页自己清除（DxBaseActivity 取银行令牌失败时），
                // 在此清除会让 GAHttpPresenter 把其后的失败也转到登录页，开出第二个
                httpCallback.onHttpFailure(requestCode, EXPIRED);
            } else if (errorMsg != null && errorMsg.contains("[ERRORCODE=" + errorCode + "] [")) {
                // Strips the error-code prefix and every "]": for example, code "E1" and message
                // "[ERRORCODE=E1] [Bad input]" give "Bad input"; a "]" inside the text is lost
                // too.
                httpCallback.onHttpFailure(requestCode, errorMsg.replace("[ERRORCODE=" + errorCode + "] [", "").replace("]", ""));
            } else {
                httpCallback.onHttpFailure(requestCode, errorMsg);
            }
            return;
        }
        Object body = bean.getCResponseBody();
        if (body == null) {
            httpCallback.onHttpSuccess(requestCode, null);
            return;
        }
        // A string body is trimmed, and any other object is re-serialised to JSON, so both cases
        // yield text.
        String text = body instanceof String ? ((String) body).trim() : JSON.toJSONString(body);
        if (responseBodyClass == null) {
            // the presenters parse the JSON text themselves
            httpCallback.onHttpSuccess(requestCode, text);
            return;
        }
        Object result;
        try {
            // The first character chooses the parse: "{" gives one object, "[" a List of the
            // class, and anything else (such as a bare number) passes the original body through
            // unparsed.
            if (text.startsWith("{")) {
                result = JSON.parseObject(text, responseBodyClass);
            } else if (text.startsWith("[")) {
                result = JSON.parseArray(text, responseBodyClass);
            } else {
                result = body;
            }
        } catch (RuntimeException e) {
            httpCallback.onHttpFailure(requestCode, "数据解析错误");
            return;
        }
        httpCallback.onHttpSuccess(requestCode, result);
    }
}

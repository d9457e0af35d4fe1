/*
 * Sends a request described by a BaseRequestConstructor through XHttpMangerUtil and reports the
 * outcome through the presenter's HttpCallback. post builds the URL, the body text and the
 * filtered headers, then picks one of two sending paths by URL. It registers the cancelable
 * request under the callback's hash code. On success, the subclass's onResponse receives a
 * GAResponseBean wrapped in a Retrofit Response. On failure, the callback gets the message, and
 * each path then calls onHttpFinished.
 */
package com.symetor.fintech.app.commons.http.helper;

import com.symetor.fintech.app.commons.base.utils.stack.RequestManager;
import com.symetor.fintech.app.commons.ga.http.bean.response.GAResponseBean;
import com.symetor.fintech.app.commons.ga.http.constant.Hosts;
import com.symetor.fintech.app.commons.ga.http.utils.user.UserInfoUtil;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.http.HttpCallback;
import com.symetor.fintech.app.commons.http.constructor.BaseRequestConstructor;
import com.symetor.fintech.app.commons.storage.memory.ActivityMapData;

import org.xutils.common.Callback;

import java.util.HashMap;
import java.util.Map;

import llbt.ccb.dxga.base.MyApplication;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Sends a request through XHttpMangerUtil and hands the gateway reply to onResponse as a
 * GAResponseBean. A relative uri is posted to Hosts.getBaseIp().
 */
public abstract class BaseApiHelper {
    protected static final String HEADER_KEY_TOKEN = "C-Dynamic-Password-Foruser";

    protected abstract Class<?> defineApiClassName();

    /**
     * Both sending paths call this with a null Call and with response.body() holding a
     * GAResponseBean. responseBodyClass is passed through unchanged from the constructor.
     */
    protected abstract void onResponse(Call call, Response response, Class responseBodyClass, int requestCode, HttpCallback httpCallback);

    protected void post(BaseRequestConstructor requestConstructor, int requestCode, HttpCallback httpCallback) {
        // Called first, so the presenter shows its loading dialog and sets its stack tag before
        // the request is sent.
        httpCallback.onHttpStart();
        String url = getUrl(requestConstructor.getUri());
        String body = requestConstructor.getRequestBodyString();
        // Of these headers, only the token value is handed to XHttpMangerUtil, as a separate
        // argument; a missing token gives null.
        HashMap<String, String> headers = getHeaders(requestConstructor);
        Class<?> responseBodyClass = requestConstructor.getResponseBodyClass();
        Callback.Cancelable request;
        // The paths are matched as substrings of the full URL, so they are caught whether the uri
        // was relative or absolute.
        if (url.contains("auth/crtAccessLinkForUserTmp") || url.contains("gsp/fsx12004")) {
            // XHttpMangerUtil hands the reply of these two paths over unparsed: read the envelope here
            request = XHttpMangerUtil.sendPost(MyApplication.getAppContext(), body, headers.get(HEADER_KEY_TOKEN), url, loginClass(), new XHttpMangerUtil.HttpManagerCallback() {
                @Override
                public void onSuccess(String result) {
                    GAResponseBean bean = GAResponseBean.parse(result);
                    // A null parse result is reported as the failure "请求失败" rather than passed to
                    // onResponse.
                    if (bean == null) {
                        httpCallback.onHttpFailure(requestCode, "请求失败");
                    } else {
                        onResponse(null, Response.success(bean), responseBodyClass, requestCode, httpCallback);
                    }
                    // Runs after either branch, so the loading dialog is dismissed whether or not
                    // parsing succeeded.
                    httpCallback.onHttpFinished(requestCode);
                }

                @Override
                public void onFailure(String errorInfo) {
                    httpCallback.onHttpFailure(requestCode, errorInfo);
                    httpCallback.onHttpFinished(requestCode);
                }
            });
        } else {
            // sendPostService checks only the envelope and hands C-Response-Body over as it is, so an
            // array body (fsx05001, fsx11007) passes too; sendPost would parse it as an object
            request = XHttpMangerUtil.sendPostService(MyApplication.getAppContext(), body, headers.get(HEADER_KEY_TOKEN), url, loginClass(), managerCallback(responseBodyClass, requestCode, httpCallback));
        }
        // 按发起它的 presenter 登记（HttpPresenter 以同一标记告诉页面），页面销毁时取消
        RequestManager.addRequest(httpCallback.hashCode(), request);
    }

    /**
     * XHttpMangerUtil has already checked the envelope: its success text is C-Response-Body.
     */
    protected XHttpMangerUtil.HttpManagerCallback managerCallback(Class<?> responseBodyClass, int requestCode, HttpCallback httpCallback) {
        return new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String result) {
                // GAResponseBean.ok wraps the body text that was already extracted, so onResponse
                // sees the same bean type on both paths.
                onResponse(null, Response.success(GAResponseBean.ok(result)), responseBodyClass, requestCode, httpCallback);
                httpCallback.onHttpFinished(requestCode);
            }

            @Override
            public void onFailure(String errorInfo) {
                httpCallback.onHttpFailure(requestCode, errorInfo);
                if ("长时间未操作,请重新登录".equals(errorInfo)) {
                    // 令牌过期：XHttpMangerUtil 随后自己打开登录页，页面处理失败时若已登出会再开一个，故之后才清除登录状态
                    UserInfoUtil.cleanUser();
                }
                // Ends the exchange on failure as well, after the optional logout.
                httpCallback.onHttpFinished(requestCode);
            }
        };
    }

    /**
     * 令牌过期时 XHttpMangerUtil 关闭所有页面后打开的登录页（应用登记在 ActivityMapData）
     */
    protected static Class<?> loginClass() {
        return ActivityMapData.getInstance().get(ActivityMapData.KEY_ACTIVITY_LOGIN);
    }

    protected static String getUrl(String uri) {
        // URLs starting with "http", including https, pass through unchanged, and null comes back
        // as null. For example, "auth/x" becomes getBaseIp() + "auth/x" with no separator added
        // between them.
        if (uri == null || uri.startsWith("http")) {
            return uri;
        }
        return Hosts.getInstance().getBaseIp() + uri;
    }

    /**
     * Headers without null values (xUtils refuses them).
     */
    protected static HashMap<String, String> getHeaders(BaseRequestConstructor requestConstructor) {
        HashMap<String, String> headers = new HashMap<>();
        if (requestConstructor.getHeaders() != null) {
            for (Map.Entry<String, String> entry : requestConstructor.getHeaders().entrySet()) {
                // Entries with a null key or a null value are dropped. The rest go into a new map,
                // leaving the constructor's map unchanged.
                if (entry.getKey() != null && entry.getValue() != null) {
                    headers.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return headers;
    }
}

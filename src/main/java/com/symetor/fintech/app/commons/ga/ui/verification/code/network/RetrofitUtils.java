/*
 * Supplies one lazily created ServerApi whose two methods share post and differ only in the target
 * class. Each post is a cold Observable: nothing is sent until subscription, and every
 * subscription sends a new request. The body is read to a UTF-8 string and sent with a filtered
 * copy of the headers. The callback parses the reply with fastjson and then either emits one value
 * and completes, or emits an IOException.
 */
package com.symetor.fintech.app.commons.ga.ui.verification.code.network;

import com.alibaba.fastjson.JSON;
import com.symetor.fintech.app.commons.ga.ui.verification.code.model.VerificationCheckBody;
import com.symetor.fintech.app.commons.ga.ui.verification.code.model.VerificationRequestBody;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okio.Buffer;

/**
 * 验证码接口的实现：请求经 XHttpMangerUtil 发往网关，网关报文体（C-Response-Body）解析为结果对象
 */
public class RetrofitUtils {
    private static ServerApi serverApi;

    public static ServerApi getServerApi() {
        // Created on the first call and reused after that.
        if (serverApi == null) {
            serverApi = new ServerApi() {
                @Override
                public Observable<VerificationRequestBody> getAsync(String url, Map<String, String> headers, RequestBody body) {
                    return post(url, headers, body, VerificationRequestBody.class);
                }

                @Override
                public Observable<VerificationCheckBody> checkAsync(String url, Map<String, String> headers, RequestBody body) {
                    return post(url, headers, body, VerificationCheckBody.class);
                }
            };
        }
        return serverApi;
    }

    private static <T> Observable<T> post(String url, Map<String, String> headers, RequestBody body, Class<T> clz) {
        return Observable.create(emitter -> {
            // Headers are copied into a HashMap; entries with a null key or value are dropped
            // rather than forwarded.
            HashMap<String, String> headerMap = new HashMap<>();
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        headerMap.put(entry.getKey(), entry.getValue());
                    }
                }
            }
            // bodyString may throw IOException, and Observable.create passes an exception thrown
            // inside this lambda to onError.
            XHttpMangerUtil.sendPost(null, bodyString(body), headerMap, url, null, new XHttpMangerUtil.HttpManagerCallback() {
                @Override
                public void onSuccess(String result) {
                    T data = null;
                    try {
                        // Parse exceptions are swallowed so that the null check below is the
                        // single failure path for bad replies.
                        data = JSON.parseObject(result, clz);
                    } catch (Exception e) {
                        // 报文体不是预期的 JSON，按失败处理
                    }
                    if (data == null) {
                        // Once the subscriber has disposed, tryOnError drops the error, whereas
                        // onError would route it to the global RxJava handler.
                        emitter.tryOnError(new IOException("返回数据格式错误"));
                    } else {
                        emitter.onNext(data);
                        emitter.onComplete();
                    }
                }

                @Override
                public void onFailure(String errorInfo) {
                    // The gateway's failure text becomes the IOException message, which
                    // BaseObserver passes on as errorMsg.
                    emitter.tryOnError(new IOException(errorInfo));
                }
            });
        });
    }

    private static String bodyString(RequestBody body) throws IOException {
        // A null body is sent as an empty string.
        if (body == null) {
            return "";
        }
        Buffer buffer = new Buffer();
        // writeTo serialises the body into the buffer, which is then read out as UTF-8.
        body.writeTo(buffer);
        return buffer.readUtf8();
    }
}

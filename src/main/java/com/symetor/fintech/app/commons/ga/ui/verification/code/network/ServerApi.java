/*
 * Contract for the two slider-verification calls. Each call takes the full URL, headers and body
 * and returns an Observable of the parsed reply. RetrofitUtils implements it over XHttpMangerUtil.
 */
package com.symetor.fintech.app.commons.ga.ui.verification.code.network;

import com.symetor.fintech.app.commons.ga.ui.verification.code.model.VerificationCheckBody;
import com.symetor.fintech.app.commons.ga.ui.verification.code.model.VerificationRequestBody;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;

/**
 * 滑块验证码接口：获取验证码图片（gsp/uc00035）、校验滑动结果（gsp/uc00036）
 */
public interface ServerApi {

    Observable<VerificationRequestBody> getAsync(String url, Map<String, String> headers, RequestBody body);

    Observable<VerificationCheckBody> checkAsync(String url, Map<String, String> headers, RequestBody body);
}

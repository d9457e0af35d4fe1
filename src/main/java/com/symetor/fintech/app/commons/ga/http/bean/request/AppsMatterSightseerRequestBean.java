package com.symetor.fintech.app.commons.ga.http.bean.request;

/**
 * 无痕模式查询请求 (built by callers outside the app)
 */
public class AppsMatterSightseerRequestBean {
}

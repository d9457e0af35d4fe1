package com.symetor.fintech.app.commons.ga.http.bean.request;

/**
 * APP弹窗提示请求 (built by callers outside the app)
 */
public class GspUc01014RequestBean {
}

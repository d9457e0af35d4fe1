package com.symetor.fintech.app.commons.ga.http.bean.request;

/**
 * 未读消息数请求 (empty body)
 */
public class GspFsx02005RequestBean {
}

package com.symetor.fintech.app.commons.ga.http.bean.request;

/**
 * 用户信息查询请求 (empty body: the user comes from the token)
 */
public class GspUc10003RequestBean {
}

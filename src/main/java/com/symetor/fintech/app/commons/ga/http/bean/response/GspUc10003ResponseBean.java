package com.symetor.fintech.app.commons.ga.http.bean.response;

/**
 * 用户信息查询应答 (no field is read by the app yet)
 */
public class GspUc10003ResponseBean {
}

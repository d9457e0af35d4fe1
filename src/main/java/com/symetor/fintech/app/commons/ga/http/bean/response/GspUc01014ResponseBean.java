package com.symetor.fintech.app.commons.ga.http.bean.response;

/**
 * APP弹窗提示 (no field is read by the app yet)
 */
public class GspUc01014ResponseBean {
}

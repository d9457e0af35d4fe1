package com.symetor.fintech.app.commons.ga.http.bean.response;

/**
 * 无痕模式个性化事项 (no field is read by the app yet)
 */
public class AppsMatterSightseerResponseBean {
}

/*
 * Public fields filled by fastjson parsing of the check response.
 */
package com.symetor.fintech.app.commons.ga.ui.verification.code.model;

/**
 * 验证码校验结果
 */
public class VerificationCheckBody {
    public String code;
    public String token;
}

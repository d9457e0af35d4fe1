/*
 * Public fields filled by fastjson parsing; every value, including the vertical position, arrives
 * as a string.
 */
package com.symetor.fintech.app.commons.ga.ui.verification.code.model;

/**
 * 验证码图片：背景图、滑块图（Base64），capcode 和滑块纵坐标
 */
public class VerificationRequestBody {
    public String backImage;
    public String slidingImage;
    public String capcode;
    public String yHeight;
}

/*
 * Carries the setup values for the third-party modules: app ids, keys and secrets for WeChat, QQ
 * and Weibo, the UMAppkey value, and a default share title, content and icon. Each field has a
 * matching getter and setter and starts as null. Nothing in this class checks, validates or uses
 * the values, so callers must check for missing entries before handing them to an SDK.
 */
package com.symetor.fintech.app.commons.third;

/**
 * 三方模块（微信、QQ、微博、友盟、分享）初始化参数
 */
public class ThirdModuleInitializerBean {
    private String WXAppId;
    private String WXAppSecret;
    private String QQAppid;
    private String QQAppkey;
    private String WBappkey;
    private String WBappsecret;
    private String UMAppkey;
    /**
     * share_title, share_content and share_icon carry the same three values that ShareResBean
     * holds, but nothing in this class copies them there.
     */
    private String share_title;
    private String share_content;
    private String share_icon;

    public String getWXAppId() {
        return WXAppId;
    }

    public void setWXAppId(String WXAppId) {
        this.WXAppId = WXAppId;
    }

    public String getWXAppSecret() {
        return WXAppSecret;
    }

    public void setWXAppSecret(String WXAppSecret) {
        this.WXAppSecret = WXAppSecret;
    }

    public String getQQAppid() {
        return QQAppid;
    }

    public void setQQAppid(String QQAppid) {
        this.QQAppid = QQAppid;
    }

    public String getQQAppkey() {
        return QQAppkey;
    }

    public void setQQAppkey(String QQAppkey) {
        this.QQAppkey = QQAppkey;
    }

    public String getWBappkey() {
        return WBappkey;
    }

    public void setWBappkey(String WBappkey) {
        this.WBappkey = WBappkey;
    }

    public String getWBappsecret() {
        return WBappsecret;
    }

    public void setWBappsecret(String WBappsecret) {
        this.WBappsecret = WBappsecret;
    }

    public String getUMAppkey() {
        return UMAppkey;
    }

    public void setUMAppkey(String UMAppkey) {
        this.UMAppkey = UMAppkey;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public String getShare_icon() {
        return share_icon;
    }

    public void setShare_icon(String share_icon) {
        this.share_icon = share_icon;
    }
}

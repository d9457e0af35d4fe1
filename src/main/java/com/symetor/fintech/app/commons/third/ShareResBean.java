/*
 * Holds the default share title, content and icon in a single process-wide instance. Callers set
 * the fields and later read them through getInstance; each value stays null until it is set.
 */
package com.symetor.fintech.app.commons.third;

/**
 * 分享的默认标题、内容、图标地址
 */
public class ShareResBean {
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final ShareResBean INSTANCE = new ShareResBean();
    private String title;
    private String content;
    private String icon;

    public static ShareResBean getInstance() {
        return INSTANCE;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}

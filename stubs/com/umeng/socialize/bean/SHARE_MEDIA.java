// Stand-in for Umeng share (com.umeng.socialize): the share platforms, each with the name its board shows.
package com.umeng.socialize.bean;

import com.umeng.socialize.shareboard.SnsPlatform;

public enum SHARE_MEDIA {
    WEIXIN("微信"), WEIXIN_CIRCLE("朋友圈"), SINA("新浪微博"), QQ("QQ"), QZONE("QQ空间"), SMS("短信"), EMAIL("邮件"),
    EVERNOTE("印象笔记"), FLICKR("Flickr"), FOURSQUARE("Foursquare"), GOOGLEPLUS("Google+"),
    INSTAGRAM("Instagram"), MORE("更多"), PINTEREST("Pinterest"), POCKET("Pocket"), TUMBLR("Tumblr"), YNOTE("有道云笔记");

    private final String showWord;

    SHARE_MEDIA(String showWord) {
        this.showWord = showWord;
    }

    public SnsPlatform toSnsPlatform() {
        SnsPlatform sns = new SnsPlatform();
        sns.mShowWord = showWord;
        return sns;
    }
}

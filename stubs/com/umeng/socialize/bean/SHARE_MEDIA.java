// Stand-in for Umeng share (com.umeng.socialize): the share platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ, QZONE, SMS, EMAIL, EVERNOTE, FLICKR, FOURSQUARE, GOOGLEPLUS,
    INSTAGRAM, MORE, PINTEREST, POCKET, TUMBLR, YNOTE
}

/*
 * Holds the time stamp, picture, sign info and picture type of an entry-exit certificate check,
 * set once through the constructor.
 */
package com.symetor.fintech.app.commons.ga.http.bean.request;

/**
 * 出入境证件核验请求
 */
public class GspUc70002RequestBean {
    public String timeStamp;
    public String picture;
    public String signInfo;
    public String pictureType;

    public GspUc70002RequestBean(String timeStamp, String picture, String signInfo, String pictureType) {
        this.timeStamp = timeStamp;
        this.picture = picture;
        this.signInfo = signInfo;
        this.pictureType = pictureType;
    }
}

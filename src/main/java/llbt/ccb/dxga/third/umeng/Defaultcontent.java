/*
 * Default link, title, text and image URL for the recommend-to-friends share; the fields are
 * static and not final.
 */
package llbt.ccb.dxga.third.umeng;

import llbt.ccb.dxga.base.DataCenter;

/**
 * “推荐给好友”分享的默认内容
 */
public class Defaultcontent {

    public static String url = DataCenter.DX_SHARE_URL_HOST;
    public static String title = "掌上政务服务";
    public static String text = "办事、资讯、便民服务，一个应用就够了";
    public static String imageurl = "";
}

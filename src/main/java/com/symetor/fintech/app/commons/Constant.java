/*
 * Holds static, changeable settings for the whole app. The server address is worked out once at
 * class load through DataCenter.on; every other field starts empty until other code assigns it.
 */
package com.symetor.fintech.app.commons;

public class Constant {
    // 服务器地址
    public static String environmentUrl = llbt.ccb.dxga.base.DataCenter.on("https://ssc.mohrss.gov.cn");

    public static String aab301 = "";
    public static String aac002 = "";
    public static String aac003 = "";

    public static String accessKey = "";
    public static String baseIp = "";   //基础ip
    public static String channelNo = "";
    public static String token = "";

    public static String signNO = "";
    public static String signSeq = "";
}

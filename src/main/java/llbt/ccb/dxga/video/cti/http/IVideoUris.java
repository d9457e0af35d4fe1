/*
 * Relative paths of the four rtc endpoints, inherited as constants by VideoApiHelper.
 */
package llbt.ccb.dxga.video.cti.http;

public interface IVideoUris {
  String URL_RTC00001 = "/gsp/bj/rtc00001";
    String URL_RTC00002 = "/gsp/bj/rtc00002";
    String URL_RTC00003 = "/gsp/bj/rtc00003";

  String URL_RTC00004 = "/gsp/bj/rtc00004";

  }

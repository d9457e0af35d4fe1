/*
 * Posts rtc requests through GAApiHelper's post. Each videoNN method builds a GARequestConstructor
 * for one path from IVideoUris, attaches the request bean as the body where one is given, and
 * passes the request code and callback through. video01 alone sends no body. Callers reach the
 * single instance through getInstance.
 */
package llbt.ccb.dxga.video.cti.http;

import com.symetor.fintech.app.commons.ga.http.constructor.GARequestConstructor;
import com.symetor.fintech.app.commons.ga.http.helper.GAApiHelper;
import com.symetor.fintech.app.commons.http.HttpCallback;

import llbt.ccb.dxga.video.cti.entity.RTC00002RequestBeanBean;
import llbt.ccb.dxga.video.cti.entity.RTC00003RequestBeanBean;
import llbt.ccb.dxga.video.cti.entity.RTC00004RequestBeanBean;

public class VideoApiHelper extends GAApiHelper implements IVideoUris {

  //单例模式
  private VideoApiHelper() {}

  public static VideoApiHelper getInstance() {
    return VideoApiHelper.HelperHolder.INSTANCE;
  }


  /**
   * The JVM initialises this holder on first access to INSTANCE and does so exactly once, even
   * under concurrent getInstance calls.
   */
  private static class HelperHolder {
    private static final VideoApiHelper INSTANCE = new VideoApiHelper();
  }


  /**
   * Builds the rtc00001 request with no body bean.
   */
  public void video01(int requestCode, HttpCallback httpCallback) {

    post(new GARequestConstructor.Builder(URL_RTC00001)
            .build(), requestCode, httpCallback);
  }
    public void video02(int requestCode, HttpCallback httpCallback, RTC00002RequestBeanBean bean) {

        post(new GARequestConstructor.Builder(URL_RTC00002)
            .setRequestBodyBean(bean)
             .build(), requestCode, httpCallback);
   }
    public void video03(int requestCode, HttpCallback httpCallback, RTC00003RequestBeanBean bean) {

        post(new GARequestConstructor.Builder(URL_RTC00003)
                .setRequestBodyBean(bean)
                .build(), requestCode, httpCallback);
    }
    public void video04(int requestCode, HttpCallback httpCallback, RTC00004RequestBeanBean bean) {

        post(new GARequestConstructor.Builder(URL_RTC00004)
                .setRequestBodyBean(bean)
                .build(), requestCode, httpCallback);
    }

}

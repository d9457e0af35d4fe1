package llbt.ccb.dxga.http.bean.response;

/**
 * yypthl12017 的返回，启动页只转交给 ISplashView
 */
public class Yypthl12017ResponseBean {
}

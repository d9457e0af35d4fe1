package llbt.ccb.dxga.http.bean.response;

/**
 * yypthl19012 的返回，启动页只转交给 ISplashView
 */
public class Yypthl19012ResponseBean {
}

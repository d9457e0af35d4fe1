/*
 * Holds one url with a getter and setter; it stays null until set.
 */
package llbt.ccb.dxga.ui.bean;

/**
 * 首页入口项：只有一个地址
 */
public class HomeBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

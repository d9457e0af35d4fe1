/*
 * Carries one image url for a home page rectangle item.
 */
package llbt.ccb.dxga.ccbs.home.bean;

/**
 * 首页矩形图片项
 */
public class TestBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

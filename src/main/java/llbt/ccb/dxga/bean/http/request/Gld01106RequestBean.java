/*
 * Holds a single key string, null until set.
 */
package llbt.ccb.dxga.bean.http.request;

/**
 * 街道/场馆列表 gld01106 的请求参数
 */
public class Gld01106RequestBean {

    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}

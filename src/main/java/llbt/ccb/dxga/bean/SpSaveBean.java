/*
 * Pairs a cached value of any type with the token it was saved under, so a reader can compare that
 * token with the current one before using value.
 */
package llbt.ccb.dxga.bean;

/**
 * 按用户令牌保存的本地缓存：token 标明属于哪个用户
 */
public class SpSaveBean<T> {

    private String token;
    private T value;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}

/*
 * Holds only the token string, null if the response lacks it.
 */
package llbt.ccb.dxga.bean.http.response;

/**
 * 建行令牌 fsx12004 的返回
 */
public class Fsx12004ReponseBean {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

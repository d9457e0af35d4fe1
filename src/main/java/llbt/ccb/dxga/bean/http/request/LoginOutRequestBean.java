/*
 * A logout request holding one token. The @JSONField name "Token" on the field, getter and setter
 * keeps the fastjson key capitalised.
 */
package llbt.ccb.dxga.bean.http.request;

import com.alibaba.fastjson.annotation.JSONField;

public class LoginOutRequestBean {
    @JSONField(name = "Token")
    private String Token;

    @JSONField(name = "Token")
    public String getToken() {
        return Token;
    }

    @JSONField(name = "Token")
    public void setToken(String token) {
        Token = token;
    }

    /**
     * This is the only constructor, so a token must be supplied and there is no no-argument
     * constructor.
     */
    public LoginOutRequestBean(String token) {
        Token = token;
    }
}

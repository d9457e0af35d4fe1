/*
 * Carries one authentication result message, set once in the constructor and never changed.
 */
package llbt.ccb.dxga.ccbs.mine.bean;

/**
 * 认证结果事件
 */
public class AuthenBean {
    private String message;

    public AuthenBean(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

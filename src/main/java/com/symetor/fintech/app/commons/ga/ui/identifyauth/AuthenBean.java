/*
 * Immutable event carrying one status text, fixed at construction; getMessage returns it
 * unchanged, including null.
 */
package com.symetor.fintech.app.commons.ga.ui.identifyauth;

/**
 * 认证结果事件（EventBus）："已认证" / "已取消认证" / "未认证"
 */
public class AuthenBean {
    private final String message;

    public AuthenBean(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

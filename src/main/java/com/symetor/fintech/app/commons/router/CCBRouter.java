/*
 * Alias under the old package; the private constructor blocks instances, and getInstance called
 * through this name returns the router2 singleton.
 */
package com.symetor.fintech.app.commons.router;

/**
 * 旧包名的路由入口，与 router2.CCBRouter 相同
 */
public class CCBRouter extends com.symetor.fintech.app.commons.router2.CCBRouter {
    private CCBRouter() {
    }
}

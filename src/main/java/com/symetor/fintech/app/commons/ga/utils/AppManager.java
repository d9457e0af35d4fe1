/*
 * Page stack subclass; the private constructor blocks instantiation from outside.
 */
package com.symetor.fintech.app.commons.ga.utils;

/**
 * 页面栈，与 base.utils.stack.AppManager 相同
 */
public class AppManager extends com.symetor.fintech.app.commons.base.utils.stack.AppManager {
    private AppManager() {
    }
}

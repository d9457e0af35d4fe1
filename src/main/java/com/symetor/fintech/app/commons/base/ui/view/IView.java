/*
 * Shared page contract: the hosting BaseActivity, a page starter, and whether the page needs
 * login.
 */
package com.symetor.fintech.app.commons.base.ui.view;

import com.symetor.fintech.app.commons.base.ui.BaseActivity;
import com.symetor.fintech.app.commons.base.ui.IActivityStarter;

/**
 * 页面（Activity / Fragment）的公共能力
 */
public interface IView {
    BaseActivity getBaseActivity();

    IActivityStarter getActivityStarter();

    boolean needLogin();
}

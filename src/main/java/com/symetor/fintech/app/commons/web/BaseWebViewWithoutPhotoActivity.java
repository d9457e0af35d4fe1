package com.symetor.fintech.app.commons.web;

import com.symetor.fintech.app.commons.ga.ui.GABaseActivity;

/**
 * DefaultJavascriptInterfaceWithoutPhoto 所在的网页页面基类
 */
public abstract class BaseWebViewWithoutPhotoActivity extends GABaseActivity {
}

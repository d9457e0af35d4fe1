package com.symetor.fintech.app.commons.web;

import com.symetor.fintech.app.commons.ga.ui.GABaseActivity;

/**
 * DefaultJavascriptInterface 所在的网页页面基类
 */
public abstract class BaseWebViewActivity extends GABaseActivity {
}

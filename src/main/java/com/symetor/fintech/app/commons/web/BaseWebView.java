/*
 * A WebView that, in both constructors, turns on JavaScript and DOM storage and lays pages out at
 * their viewport width, zoomed out to fit the screen.
 */
package com.symetor.fintech.app.commons.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 开启 JS、DOM 存储的 WebView
 */
public class BaseWebView extends WebView {

    public BaseWebView(Context context) {
        // Delegating here gives the one-argument form the same settings.
        this(context, null);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }
}

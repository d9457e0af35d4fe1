package com.symetor.fintech.app.commons.pay.activity;

/**
 * 支付页面，与 com.symetor.fintech.app.commons.pay.PayWebViewActivity 相同（含 setListener）
 */
public class PayWebViewActivity extends com.symetor.fintech.app.commons.pay.PayWebViewActivity {
}

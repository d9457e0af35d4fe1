package com.symetor.fintech.app.commons.chat.base;

import com.symetor.fintech.app.commons.ga.ui.GABaseActivity;

/**
 * 智能问答页面的基类
 */
public abstract class ChatBaseActivity extends GABaseActivity {
}

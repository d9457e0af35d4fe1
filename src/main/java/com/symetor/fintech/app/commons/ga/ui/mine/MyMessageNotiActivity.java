package com.symetor.fintech.app.commons.ga.ui.mine;

/**
 * 消息通知列表，与 llbt.ccb.dxga.ccbs.mine.activity.MyGovernInnerNotificationActivity 相同
 */
public class MyMessageNotiActivity extends llbt.ccb.dxga.ccbs.mine.activity.MyGovernInnerNotificationActivity {
}

package com.symetor.fintech.app.commons.ga.ui.mine;

/**
 * 系统消息列表，与 llbt.ccb.dxga.ccbs.mine.activity.MySystemMessageListActivity 相同
 */
public class MySystemMessageListActivity extends llbt.ccb.dxga.ccbs.mine.activity.MySystemMessageListActivity {
}

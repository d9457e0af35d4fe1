package com.symetor.fintech.app.commons.ga.ui.mine;

/**
 * 我的积分，与 llbt.ccb.dxga.ccbs.mine.activity.MyScroingActivity 相同
 */
public class IntegrationActivity extends llbt.ccb.dxga.ccbs.mine.activity.MyScroingActivity {
}

package com.symetor.fintech.app.commons.ga.ui.identifyauth;

/**
 * 人工认证状态页，与 llbt.ccb.dxga.ccbs.mine.activity.authen.ArtificalAuthenStatusActivity 相同
 */
public class ArtificalAuthenStatusActivity extends llbt.ccb.dxga.ccbs.mine.activity.authen.ArtificalAuthenStatusActivity {
}

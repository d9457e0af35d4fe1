package com.symetor.fintech.app.commons.ga.ui.identifyauth;

/**
 * 人工认证页，与 llbt.ccb.dxga.ccbs.mine.activity.authen.ArtificialAuthenActivity 相同
 */
public class ArtificialAuthenActivity extends llbt.ccb.dxga.ccbs.mine.activity.authen.ArtificialAuthenActivity {
}

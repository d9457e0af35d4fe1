package com.symetor.fintech.app.commons.ga.widget.dialog;

/**
 * 全局加载框，与 llbt.ccb.dxga.widget.LoadingDialog 相同
 */
public class LoadingDialog extends llbt.ccb.dxga.widget.LoadingDialog {
}

package com.symetor.fintech.app.commons.ga.ui.utils.updateapp;

/**
 * 下载安装包的横向进度框，同 llbt.ccb.dxga.utils.update.HProgressDialogUtils
 */
public class HProgressDialogUtils extends llbt.ccb.dxga.utils.update.HProgressDialogUtils {
}

package com.symetor.fintech.app.commons.ga.utils.check;

/**
 * 判空后再给控件赋值，同 llbt.ccb.dxga.utils.check.SetUtil
 */
public class ViewSetValueUtil extends llbt.ccb.dxga.utils.check.SetUtil {
}

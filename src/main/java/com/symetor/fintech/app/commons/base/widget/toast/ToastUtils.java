package com.symetor.fintech.app.commons.base.widget.toast;

/**
 * 吐司工具，与 ga.widget.toast.ToastUtils 相同
 */
public class ToastUtils extends com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils {
}

/*
 * Builds shared dialogs; each call returns a new LoadingDialog typed as BaseDialog.
 */
package com.symetor.fintech.app.commons.base.widget.dialog;

import android.content.Context;

/**
 * 公共弹窗的创建
 */
public class DialogFactory {

    public static BaseDialog getLoadingDialog(Context context) {
        return new LoadingDialog(context);
    }
}

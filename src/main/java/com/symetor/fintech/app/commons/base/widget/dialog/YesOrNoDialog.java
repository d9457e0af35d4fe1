/*
 * Two-button confirm dialog that passes title, content, the fixed flag true and a request code to
 * AlertDialogCustom. The shorter constructor uses request code 0, and OnYesOrNoClickListener adds
 * nothing to OnDialogButtonClickListener.
 */
package com.symetor.fintech.app.commons.base.widget.dialog;

import android.content.Context;

import com.symetor.fintech.app.commons.ga.widget.dialog.AlertDialogCustom;

/**
 * 是/否确认弹窗（AlertDialogCustom 的两按钮形式）；requestCode 原样回调
 */
public class YesOrNoDialog extends AlertDialogCustom {

    public YesOrNoDialog(Context context, String title, String content, int requestCode,
                         OnDialogButtonClickListener listener) {
        super(context, title, content, true, requestCode, listener);
    }

    public YesOrNoDialog(Context context, String title, String content, OnDialogButtonClickListener listener) {
        this(context, title, content, 0, listener);
    }

    public interface OnYesOrNoClickListener extends OnDialogButtonClickListener {
    }
}

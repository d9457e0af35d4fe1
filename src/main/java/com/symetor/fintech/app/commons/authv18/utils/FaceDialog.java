/*
 * Subclass that only forwards the context to FacePopDialog, adding no behaviour of its own.
 */
package com.symetor.fintech.app.commons.authv18.utils;

import android.content.Context;

import com.symetor.fintech.app.commons.base.widget.popup.FacePopDialog;

/**
 * 人脸认证提示框，与 FacePopDialog 相同
 */
public class FaceDialog extends FacePopDialog {

    public FaceDialog(Context context) {
        super(context);
    }
}

/*
 * Confirmation dialog for a failed face check that offers to submit document details instead.
 */
package com.symetor.fintech.app.commons.ga.ui.widget;

import android.content.Context;

import com.symetor.fintech.app.commons.ga.http.viewinterface.IRealNameAuthView;
import com.symetor.fintech.app.commons.ga.widget.dialog.AlertDialogCustom;

/**
 * 刷脸认证未通过时的提示：可改为提交证件信息认证
 */
public class RealNameAuthDialog extends AlertDialogCustom {

    public RealNameAuthDialog(Context context, final IRealNameAuthView view) {
        super(context, "认证未通过", "人脸核验未通过，是否提交证件信息进行实名认证？", true, 0,
                new OnDialogButtonClickListener() {
                    @Override
                    public void onDialogButtonClick(int requestCode, boolean isPositive) {
                        // Only the positive button triggers onSubmitInfo; when view is null,
                        // neither button does anything in this listener.
                        if (isPositive && view != null) {
                            view.onSubmitInfo();
                        }
                    }
                });
        // yesButton is inherited from AlertDialogCustom and is relabelled after the parent
        // constructor has built it.
        yesButton.setText("提交信息");
    }
}

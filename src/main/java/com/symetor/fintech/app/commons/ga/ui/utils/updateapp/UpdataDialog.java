/*
 * Update prompt dialog whose click callback hands back this subclass instead of the parent type,
 * so listeners can call subclass methods without a cast.
 */
package com.symetor.fintech.app.commons.ga.ui.utils.updateapp;

import android.content.Context;
import android.view.View;

/**
 * 版本更新提示框，同 llbt.ccb.dxga.utils.update.UpdataDialog，回调里给出本类
 */
public class UpdataDialog extends llbt.ccb.dxga.utils.update.UpdataDialog {

    public interface OnCenterItemClickListener {
        void OnCenterItemClick(UpdataDialog dialog, View view);
    }

    public UpdataDialog(Context context, int layoutResID, int[] listenedItems) {
        super(context, layoutResID, listenedItems);
    }

    public void setOnCenterItemClickListener(final OnCenterItemClickListener listener) {
        // A null listener clears the parent's listener. Otherwise a lambda adapts the call and
        // passes this in place of the parent's dialog argument.
        super.setOnCenterItemClickListener(listener == null ? null
                : (llbt.ccb.dxga.utils.update.UpdataDialog.OnCenterItemClickListener) (dialog, view) -> listener.OnCenterItemClick(this, view));
    }
}

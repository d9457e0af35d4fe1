/*
 * Reuses the AlertDialogCustom layout with no title, no message and both buttons shown. The caller
 * can relabel each button and replace its click handler.
 */
package com.symetor.fintech.app.commons.ga.widget.dialog;

import android.content.Context;
import android.view.View;

/**
 * 提示弹窗：按钮文字和点击由调用方设置，点击后由调用方关闭
 */
public class MessageDialog extends AlertDialogCustom {

    public MessageDialog(Context context) {
        super(context, null, null, true, 0, null);
    }

    /**
     * 第二个按钮（取消）是否显示
     */
    public void setBtn2Visible(boolean visible) {
        noButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setYesOnclickListener(String text, final onYesOnclickListener listener) {
        // A null text keeps the current label, which is "确定" unless changed.
        if (text != null) {
            yesButton.setText(text);
        }
        // Replacing the handler set in AlertDialogCustom removes its dismiss call and its listener
        // callback; only the listener given here runs.
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onYesClick();
                }
            }
        });
    }

    public void setNoOnclickListener(String text, final onNoOnclickListener listener) {
        // A null text keeps the current label, which is "取消" unless changed.
        if (text != null) {
            noButton.setText(text);
        }
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNoClick();
                }
            }
        });
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}

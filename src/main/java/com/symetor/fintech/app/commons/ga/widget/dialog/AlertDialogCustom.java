/*
 * Builds a confirmation dialog entirely in code: a vertical white layout with a bold title, a
 * centred message and a row of two equal-width buttons. Each button dismisses the dialog first,
 * then reports the request code to the optional listener along with whether the confirm button was
 * pressed. The views are protected fields, so subclasses such as MessageDialog can relabel or
 * rewire them after construction.
 */
package com.symetor.fintech.app.commons.ga.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 确认弹窗：标题、内容，"取消"（twoButtons 时显示）和"确定"；点按钮后关闭并回调
 */
public class AlertDialogCustom extends Dialog {
    protected final TextView titleView;
    protected final TextView contentView;
    protected final TextView yesButton;
    protected final TextView noButton;

    public AlertDialogCustom(Context context, String title, String content, boolean twoButtons,
                             final int requestCode, final OnDialogButtonClickListener listener) {
        super(context);
        // This must run before setContentView, because window features can only be requested
        // before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Converts 16dp to pixels; at density 3 this is 48 px, and the bottom padding is half of
        // that, 24 px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        root.setBackgroundColor(Color.WHITE);

        titleView = new TextView(context);
        titleView.setTextSize(17);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);

        contentView = new TextView(context);
        contentView.setTextSize(15);
        contentView.setGravity(Gravity.CENTER);
        contentView.setPadding(0, pad, 0, pad);
        root.addView(contentView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        noButton = button(context, "取消");
        yesButton = button(context, "确定");
        yesButton.setTextColor(Color.parseColor("#1E7FF0"));
        // A width of 0 with weight 1 on both buttons gives each half of the row. When the cancel
        // button is GONE, the confirm button takes the whole row.
        buttons.addView(noButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(yesButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);

        // This resolves to the String overload below, which hides the title view when the title is
        // null or empty.
        setTitle(title);
        setMessage(content);
        noButton.setVisibility(twoButtons ? View.VISIBLE : View.GONE);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is already closed when the listener runs, so the listener can open
                // another dialog without this one still showing.
                dismiss();
                if (listener != null) {
                    listener.onDialogButtonClick(requestCode, true);
                }
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onDialogButtonClick(requestCode, false);
                }
            }
        });
    }

    private static TextView button(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(16);
        button.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(0, pad, 0, pad);
        return button;
    }

    /**
     * 标题为空时不显示标题
     */
    public void setTitle(String title) {
        titleView.setText(title);
        // Hiding the view, rather than leaving it empty, removes the blank line above the message.
        titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public void setMessage(String message) {
        contentView.setText(message);
    }

    public interface OnDialogButtonClickListener {
        void onDialogButtonClick(int requestCode, boolean isPositive);
    }
}

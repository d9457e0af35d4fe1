/*
 * Builds its whole layout in code on creation: a centered title, a message, and a button row with
 * an optional cancel button and an OK button. Any button dismisses the dialog, then reports the
 * requestCode and whether OK was pressed, so one listener can serve several dialogs.
 */
package llbt.ccb.dxga.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 确认对话框：标题、内容、确定和（可选的）取消按钮，点击后带着 requestCode 回调
 */
public class AlertDialogCustom extends Dialog implements View.OnClickListener {

    public interface OnDialogButtonClickListener {
        void onDialogButtonClick(int requestCode, boolean isPositive);
    }

    private final String title;
    private final String message;
    private final boolean showCancel;
    private final int requestCode;
    private final OnDialogButtonClickListener listener;
    /**
     * Kept as a field so onClick can tell OK from cancel by identity.
     */
    private Button btnOk;

    public AlertDialogCustom(Context context, String title, String message, boolean showCancel,
                             int requestCode, OnDialogButtonClickListener listener) {
        super(context);
        this.title = title;
        this.message = message;
        this.showCancel = showCancel;
        this.requestCode = requestCode;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // 16 dp of padding; at density 2.0 that is 32 pixels.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        tvTitle.setTextSize(17);
        tvTitle.setGravity(Gravity.CENTER);
        root.addView(tvTitle);
        TextView tvMessage = new TextView(context);
        tvMessage.setText(message);
        tvMessage.setPadding(0, pad, 0, pad);
        tvMessage.setGravity(Gravity.CENTER);
        root.addView(tvMessage);
        LinearLayout buttons = new LinearLayout(context);
        // Cancel is added before OK, so it sits first in the row; the two buttons share the width
        // evenly.
        if (showCancel) {
            Button btnCancel = new Button(context);
            btnCancel.setText("取消");
            btnCancel.setOnClickListener(this);
            buttons.addView(btnCancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        btnOk = new Button(context);
        btnOk.setText("确定");
        btnOk.setOnClickListener(this);
        buttons.addView(btnOk, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
    }

    @Override
    public void onClick(View v) {
        // Dismissed before the callback, so the dialog closes even when no listener was given.
        dismiss();
        if (listener != null) {
            // Any view other than btnOk, which here means cancel, reports false.
            listener.onDialogButtonClick(requestCode, v == btnOk);
        }
    }
}

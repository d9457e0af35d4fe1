/*
 * Builds a plain dialog in code for a failed transaction: a centred title, one message line that
 * joins an error code and a trace id with a comma, and one confirm button. Callers set the title,
 * the message and the button text with its listener after construction and before show. Touching
 * outside the dialog does not close it.
 */
package android.ccb.llbt.ccbgovpaylibrary.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 交易失败提示框：标题、错误码和流水号，一个确认按钮
 */
public class HttpDialog extends Dialog {

    public interface onYesOnclickListener {
        void onYesClick();
    }

    private final TextView titleTv;
    private final TextView messageTv;
    private final Button yes;

    public HttpDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        // 16 dp converted to pixels and truncated. At density 2.0 this is 32 px, used for the
        // outer padding and for the gap above and below the message.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        titleTv = new TextView(context);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setTextSize(17);
        root.addView(titleTv);
        messageTv = new TextView(context);
        messageTv.setGravity(Gravity.CENTER);
        messageTv.setPadding(0, pad, 0, pad);
        root.addView(messageTv);
        yes = new Button(context);
        root.addView(yes);
        setContentView(root);
    }

    /**
     * Overrides Dialog.setTitle to write into the custom title view, because the window title bar
     * was removed in the constructor.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleTv.setText(title);
    }

    /**
     * 显示为 "错误码,流水号"
     */
    public void setMessage(String errCode, String traceId) {
        // For example, "E1" and "T9" give "E1,T9". String concatenation shows a null argument as
        // the text "null".
        messageTv.setText(errCode + "," + traceId);
    }

    public void setYesOnclickListener(String text, final onYesOnclickListener listener) {
        yes.setText(text);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener leaves the button clickable but doing nothing. The dialog is not
                // dismissed here either.
                if (listener != null) {
                    listener.onYesClick();
                }
            }
        });
    }
}

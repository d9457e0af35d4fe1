/*
 * Shows confirmation dialogs whose confirm button ends in AlertBack.onSure, with variants that
 * skip the dialog and call onSure directly. One shared instance comes from getInstance. The
 * instance keeps no state, so each create call builds its own dialog and captures its own
 * callback.
 */
package llbt.ccb.dxga.widget;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import llbt.ccb.dxga.R;

/**
 * @ Description:网络请求界面弹框样式
 */
public class ChangeNetUtils {
    /**
     * Callback run after the user confirms, or right away when no dialog is shown.
     */
    public interface AlertBack {
        void onSure();
    }
    private static volatile ChangeNetUtils instance=null;
    /**
     * Double-checked locking: the volatile field and the second null check inside the lock mean
     * concurrent first calls still create only one instance.
     */
    public static ChangeNetUtils getInstance(){
        if (instance == null) {
            synchronized (ChangeNetUtils.class) {
                if (instance == null) {
                    instance = new ChangeNetUtils();
                }
            }
        }
        return instance;
    }
    /**
     * Shows nothing: context and content are ignored and back runs at once on the calling thread.
     */
    public void create(final Context context, final String content, final AlertBack back) {
        back.onSure();
    }

    /**
     * With isDbug false this behaves like the three-argument create; with true it shows a
     * two-button dialog.
     */
    public void create(final Context context, final String content, final AlertBack back, boolean isDbug) {
        if (isDbug) {
            final AlertDialog builder = new AlertDialog.Builder(context).create();
            // show() runs before the window's content view is replaced, so the custom layout goes
            // in after the dialog has built its own.
            builder.show();
            if (builder.getWindow() != null) {
                builder.getWindow().setContentView(R.layout.pop_user);
                builder.setCanceledOnTouchOutside(false);
                final TextView msg = (TextView) builder.findViewById(R.id.del_dialog_tv_msg);
                final Button cancle = (Button) builder.findViewById(R.id.del_dialog_btn_cancle);
                final Button sure = (Button) builder.findViewById(R.id.del_dialog_btn_sure);
                // If any view is missing from the layout, the dialog stays open with no button
                // listeners and back is never called.
                if (msg != null && cancle != null && sure != null) {
                    msg.setText(content);
                    cancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel only closes the dialog; back is not called.
                            builder.dismiss();
                        }
                    });


                    sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dismissed before the callback, so the dialog is already gone when
                            // onSure runs.
                            builder.dismiss();
                            back.onSure();
                        }
                    });
                }
            }
        } else {
            back.onSure();
        }
    }

    /**
     * Single-button variant using pop_user_one: its only button dismisses and then calls back.
     */
    public void createOne(final Context context, final String content, final AlertBack back) {
        final AlertDialog builder = new AlertDialog.Builder(context).create();
        builder.show();
        if (builder.getWindow() != null) {
            builder.getWindow().setContentView(R.layout.pop_user_one);
            builder.setCanceledOnTouchOutside(false);
            final TextView msg = (TextView) builder.findViewById(R.id.del_dialog_tv_msg);
            final Button sure = (Button) builder.findViewById(R.id.del_dialog_btn_sure);
            if (msg != null && sure != null) {
                msg.setText(content);
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.dismiss();
                        back.onSure();
                    }
                });
            }
        }
    }


}

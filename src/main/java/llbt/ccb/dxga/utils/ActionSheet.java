/*
 * Builds a dialog in code, anchored to the bottom, holding three stacked buttons. Two report a
 * choice code to the caller and one cancels. The Dialog is shown before it is returned.
 */
package llbt.ccb.dxga.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * 底部弹出的选择菜单（上传文件时选来源）。
 * 点“从文件中选择”回调 100，点“从相册中选择”回调 200，与网页容器里的请求码对应。
 */
public class ActionSheet {

    public interface OnActionSheetSelected {
        void onClick(int whichButton);
    }

    public static final int CHOOSE_FILE = 100;
    public static final int CHOOSE_ALBUM = 200;

    public static Dialog showSheet(Context context, final OnActionSheetSelected actionSheetSelected,
                                   DialogInterface.OnCancelListener cancelListener) {
        final Dialog dialog = new Dialog(context);
        // The no-title feature has to be requested before setContentView, or Dialog throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(button(context, "从文件中选择", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss rather than cancel, so choosing an option never runs cancelListener; the
                // choice arrives only through actionSheetSelected.
                dialog.dismiss();
                actionSheetSelected.onClick(CHOOSE_FILE);
            }
        }));
        root.addView(button(context, "从相册中选择", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                actionSheetSelected.onClick(CHOOSE_ALBUM);
            }
        }));
        root.addView(button(context, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel runs the cancelListener set below, as does pressing back while the dialog
                // is open.
                dialog.cancel();
            }
        }));
        dialog.setContentView(root);
        dialog.setOnCancelListener(cancelListener);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            // Full width makes the sheet span the screen, with height fitted to the three buttons;
            // the null check skips this when there is no window.
            dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        return dialog;
    }

    private static Button button(Context context, String text, View.OnClickListener listener) {
        // Buttons are added to the vertical layout in order, so they stack top to bottom as file,
        // album, cancel.
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }
}

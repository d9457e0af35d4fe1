/*
 * Builds a titled list dialog in code, with one centred, padded text row per string. The rows sit
 * inside a scroll view, so long lists can scroll. Tapping a row dismisses the dialog and passes
 * the request code, the row's index and its text to the optional listener.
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
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

/**
 * 列表选择弹窗：点一项后关闭并回调 (requestCode, 位置, 文字)
 */
public class ItemDialog extends Dialog {

    public ItemDialog(Context context, final List<String> items, String title, final int requestCode,
                      final OnDialogItemClickListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This is 14dp in pixels, used for the title and for every row; at density 2 it is 28 px.
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(17);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(pad, pad, pad, pad);
        root.addView(titleView);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < items.size(); i++) {
            // The anonymous listener needs a final copy of the loop index to capture, so each row
            // keeps its own position.
            final int position = i;
            TextView item = new TextView(context);
            item.setText(items.get(i));
            item.setTextSize(15);
            item.setGravity(Gravity.CENTER);
            item.setPadding(pad, pad, pad, pad);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        // The text is read from the list at click time, not at construction, so a
                        // change to the caller's list in between is seen here.
                        listener.onDialogItemClick(requestCode, position, items.get(position));
                    }
                }
            });
            list.addView(item);
        }
        // A ScrollView takes only one child, so the rows are first gathered in a single vertical
        // layout.
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        root.addView(scroll);
        setContentView(root);
    }

    public interface OnDialogItemClickListener {
        void onDialogItemClick(int requestCode, int position, String item);
    }
}

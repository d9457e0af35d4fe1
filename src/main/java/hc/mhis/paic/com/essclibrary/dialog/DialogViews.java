/*
 * Builds, in code, the view that the module's dialogs share: a centred message above a single
 * horizontal row of buttons. Each button is wired to the listener at the same index.
 */
package hc.mhis.paic.com.essclibrary.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 几个提示框共用的简单布局：一段文字加一排按钮
 */
final class DialogViews {

    private DialogViews() {
    }

    static LinearLayout messageWithButtons(Context context, String message, String[] buttons, View.OnClickListener[] listeners) {
        // Converts 16dp to pixels, e.g. 48 px at a density of 3.0.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(context);
        text.setText(message);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, 0, 0, pad);
        root.addView(text);
        LinearLayout row = new LinearLayout(context);
        // listeners must have at least as many entries as buttons, or the lookup throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < buttons.length; i++) {
            Button button = new Button(context);
            button.setText(buttons[i]);
            button.setOnClickListener(listeners[i]);
            // Width 0 with weight 1 gives every button an equal share of the row.
            row.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);
        return root;
    }
}

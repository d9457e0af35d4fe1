/*
 * Builds a one-wheel picker dialog in code, with a title, a NumberPicker that shows the data list
 * by index, and cancel and confirm buttons. The Builder collects the data, starting index, title
 * and listener; create() lays out the views and wires the buttons. newDialog and cancelText are
 * protected, so a subclass can supply its own dialog type or cancel label. Confirm reports the
 * chosen string and its index, and cancel calls onCancel; both dismiss the dialog before calling
 * the listener.
 */
package llbt.ccb.dxga.utils.dateIOS;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

/**
 * 单列滚轮选择框：从一组文字中选一项
 */
public class DataPickerDialog extends Dialog {

    public interface OnDataSelectedListener {
        void onDataSelected(String itemValue, int position);

        void onCancel();
    }

    /**
     * Protected, so dialogs are made through Builder.create or a subclass.
     */
    protected DataPickerDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private final Context context;
        private List<String> data;
        /**
         * An index into data; the default 0 selects the first item.
         */
        private int selection;
        private String title;
        private OnDataSelectedListener listener;
        /**
         * A subclass may change this before create() to relabel the cancel button.
         */
        protected String cancelText = "取消";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setData(List<String> data) {
            this.data = data;
            return this;
        }

        public Builder setSelection(int selection) {
            this.selection = selection;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setOnDataSelectedListener(OnDataSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * create() gets its dialog from here, so a subclass builder can return a subclass dialog.
         */
        protected DataPickerDialog newDialog(Context context) {
            return new DataPickerDialog(context);
        }

        public Dialog create() {
            final DataPickerDialog dialog = newDialog(context);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            TextView tvTitle = new TextView(context);
            tvTitle.setText(title);
            root.addView(tvTitle);
            final NumberPicker picker = new NumberPicker(context);
            // Blocking descendant focus keeps the wheel's text field from taking focus and raising
            // the keyboard, so values change only by scrolling.
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            // With null or empty data the wheel keeps its default range and shows no list, and
            // confirm then reports nothing.
            if (data != null && !data.isEmpty()) {
                // Displayed values replace the numbers, so picker value i shows data.get(i);
                // setting min 0 and max size-1 maps indexes one-to-one.
                picker.setDisplayedValues(data.toArray(new String[0]));
                picker.setMinValue(0);
                picker.setMaxValue(data.size() - 1);
                // An out-of-range selection is clamped: 9 with five items picks index 4, and -3
                // picks 0.
                picker.setValue(Math.max(0, Math.min(selection, data.size() - 1)));
            }
            root.addView(picker);
            LinearLayout buttons = new LinearLayout(context);
            Button cancel = new Button(context);
            cancel.setText(cancelText);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            });
            Button ok = new Button(context);
            ok.setText("确定");
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null && data != null && !data.isEmpty()) {
                        // The picker's value is the index into data, so the same value gives both
                        // the label and its position.
                        listener.onDataSelected(data.get(picker.getValue()), picker.getValue());
                    }
                }
            });
            // Width 0 with weight 1 splits the row evenly between the two buttons.
            buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            buttons.addView(ok, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            root.addView(buttons);
            dialog.setContentView(root);
            return dialog;
        }
    }
}

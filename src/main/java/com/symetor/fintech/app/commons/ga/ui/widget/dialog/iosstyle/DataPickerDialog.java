/*
 * Single-column wheel picker. Its Builder overrides each setter only to return this subclass type,
 * so chained calls keep access to setleft. newDialog supplies this subclass as the built dialog,
 * and create casts the parent's result back to it.
 */
package com.symetor.fintech.app.commons.ga.ui.widget.dialog.iosstyle;

import android.content.Context;

import java.util.List;

/**
 * 单列滚轮选择框，同 llbt.ccb.dxga.utils.dateIOS.DataPickerDialog；另可设左边（取消）按钮的文字
 */
public class DataPickerDialog extends llbt.ccb.dxga.utils.dateIOS.DataPickerDialog {

    protected DataPickerDialog(Context context) {
        super(context);
    }

    public static class Builder extends llbt.ccb.dxga.utils.dateIOS.DataPickerDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        /**
         * Returning this Builder instead of the parent builder lets a chain such as
         * setData(...).setleft(...) compile.
         */
        @Override
        public Builder setData(List<String> data) {
            super.setData(data);
            return this;
        }

        @Override
        public Builder setSelection(int selection) {
            super.setSelection(selection);
            return this;
        }

        @Override
        public Builder setTitle(String title) {
            super.setTitle(title);
            return this;
        }

        @Override
        public Builder setOnDataSelectedListener(OnDataSelectedListener listener) {
            super.setOnDataSelectedListener(listener);
            return this;
        }

        /**
         * Writes the inherited cancelText field directly and returns this for chaining.
         */
        public Builder setleft(String left) {
            cancelText = left;
            return this;
        }

        @Override
        protected DataPickerDialog newDialog(Context context) {
            // Returns this subclass, which the cast in create relies on; a parent-type dialog
            // would make that cast throw ClassCastException.
            return new DataPickerDialog(context);
        }

        @Override
        public DataPickerDialog create() {
            return (DataPickerDialog) super.create();
        }
    }
}

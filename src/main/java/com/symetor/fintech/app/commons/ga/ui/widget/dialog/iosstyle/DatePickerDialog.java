/*
 * Year-month-day wheel picker. It reuses the parent builder and overrides only newDialog, so
 * create can return this subclass; create casts the parent's result to DatePickerDialog.
 */
package com.symetor.fintech.app.commons.ga.ui.widget.dialog.iosstyle;

import android.content.Context;

/**
 * 年月日滚轮选择框，同 llbt.ccb.dxga.utils.dateIOS.DatePickerDialog
 */
public class DatePickerDialog extends llbt.ccb.dxga.utils.dateIOS.DatePickerDialog {

    protected DatePickerDialog(Context context) {
        super(context);
    }

    public static class Builder extends llbt.ccb.dxga.utils.dateIOS.DatePickerDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        @Override
        protected DatePickerDialog newDialog(Context context) {
            // Builds this subclass instead of the parent dialog.
            return new DatePickerDialog(context);
        }

        @Override
        public DatePickerDialog create() {
            return (DatePickerDialog) super.create();
        }
    }
}

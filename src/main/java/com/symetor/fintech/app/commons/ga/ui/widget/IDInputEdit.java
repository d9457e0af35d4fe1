/*
 * Exposes the ID number input widget from the ga.widget.input package in this package, passing
 * both constructors straight through to the parent.
 */
package com.symetor.fintech.app.commons.ga.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 身份证号输入框，与 ga.widget.input.IDInputEdit 相同
 */
public class IDInputEdit extends com.symetor.fintech.app.commons.ga.widget.input.IDInputEdit {

    public IDInputEdit(Context context) {
        super(context);
    }

    public IDInputEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

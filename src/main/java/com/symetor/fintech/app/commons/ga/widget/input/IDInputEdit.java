/*
 * An EditText that accepts only digits and X or x as keys and limits input to 18 characters. It
 * also upper-cases letters, so a lowercase x is stored as X.
 */
package com.symetor.fintech.app.commons.ga.widget.input;

import android.content.Context;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 身份证号输入框：只收数字和 X，最多 18 位
 */
public class IDInputEdit extends EditText {

    public IDInputEdit(Context context) {
        this(context, null);
    }

    public IDInputEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        setKeyListener(DigitsKeyListener.getInstance("0123456789Xx"));
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(18), new InputFilter.AllCaps()});
    }
}

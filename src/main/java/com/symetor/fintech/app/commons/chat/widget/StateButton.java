/*
 * Subclass of the llbt StateButton that adds nothing; both constructors forward unchanged, so all
 * behaviour comes from the parent.
 */
package com.symetor.fintech.app.commons.chat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 发送按钮，与 llbt.ccb.dxga.third.chat.widget.StateButton 相同
 */
public class StateButton extends llbt.ccb.dxga.third.chat.widget.StateButton {

    public StateButton(Context context) {
        super(context);
    }

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

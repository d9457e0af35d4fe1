/*
 * Places the same draggable floating button under this package. Both constructors only pass
 * through, so all of its behaviour comes from the parent class.
 */
package com.symetor.fintech.app.commons.web;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可拖动的悬浮按钮，与 ga.widget.button.DragFloatActionButton 相同
 */
public class DragFloatActionButton extends com.symetor.fintech.app.commons.ga.widget.button.DragFloatActionButton {

    public DragFloatActionButton(Context context) {
        super(context);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

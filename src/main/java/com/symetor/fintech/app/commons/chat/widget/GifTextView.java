/*
 * TextView subclass that adds no behaviour; both constructors forward unchanged, so layouts can
 * name this class and get a standard TextView.
 */
package com.symetor.fintech.app.commons.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 聊天气泡文字
 */
public class GifTextView extends TextView {

    public GifTextView(Context context) {
        super(context);
    }

    public GifTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Subclass of the llbt NoScrollViewPager that adds nothing; both constructors forward unchanged,
 * so all behaviour comes from the parent.
 */
package com.symetor.fintech.app.commons.chat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 不能左右滑动的 ViewPager，与 llbt.ccb.dxga.widget.NoScrollViewPager 相同
 */
public class NoScrollViewPager extends llbt.ccb.dxga.widget.NoScrollViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

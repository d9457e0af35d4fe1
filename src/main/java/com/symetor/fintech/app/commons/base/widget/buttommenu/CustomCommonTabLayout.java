/*
 * Subclasses CommonTabLayout without adding behaviour; both constructors forward unchanged, so
 * layouts can use this class name wherever the plain tab layout would go.
 */
package com.symetor.fintech.app.commons.base.widget.buttommenu;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.CommonTabLayout;

/**
 * 首页底部菜单：CommonTabLayout 在布局里的名字，图标可由外部（如下发的网络图标）通过 getIconView 替换
 */
public class CustomCommonTabLayout extends CommonTabLayout {

    public CustomCommonTabLayout(Context context) {
        super(context);
    }

    public CustomCommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

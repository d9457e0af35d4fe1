/*
 * Base dialog whose onCreate drops the title, inflates getLayout(), makes the window background
 * transparent, blocks dismissal by an outside touch and then calls initView. The title feature is
 * requested before setContentView because Android refuses window features once content exists.
 * initView runs last so subclasses can find the views of the inflated layout.
 */
package com.symetor.fintech.app.commons.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

/**
 * 弹窗模板：子类给出布局和初始化
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayout());
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);
        initView();
    }

    protected abstract int getLayout();

    protected abstract void initView();
}

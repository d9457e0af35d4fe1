/*
 * Scanning view that adds no behaviour of its own; both constructors pass straight to ZXingView,
 * which does all the scanning.
 */
package com.symetor.fintech.app.commons.picture.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

/**
 * 二维码/条形码扫描控件
 */
public class QRView extends ZXingView {

    public QRView(Context context) {
        super(context);
    }

    public QRView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

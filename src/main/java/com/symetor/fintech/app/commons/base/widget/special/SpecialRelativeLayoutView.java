/*
 * RelativeLayout whose isSpecial switch renders the whole subtree in grey or in normal colour. A
 * colour matrix with saturation 0 (grey) or 1 (unchanged) becomes the paint of a hardware layer,
 * so children are filtered too. Each call replaces the previous layer paint.
 */
package com.symetor.fintech.app.commons.base.widget.special;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 可切换黑白显示的 RelativeLayout（色弱模式）
 */
public class SpecialRelativeLayoutView extends RelativeLayout {

    public SpecialRelativeLayoutView(Context context) {
        super(context);
    }

    public SpecialRelativeLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void isSpecial(boolean special) {
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(special ? 0 : 1);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }
}

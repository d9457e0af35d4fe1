// Stand-in for PictureSelector 2.x (com.luck.picture.lib.tools.AttrsUtils), written from this project's callers.
package com.luck.picture.lib.tools;

import android.content.Context;
import android.content.res.TypedArray;

public class AttrsUtils {
    /** 从当前主题读出颜色属性，没有时为 0。 */
    public static int getTypeValueColor(Context context, int attr) {
        TypedArray array = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return array.getColor(0, 0);
        } finally {
            array.recycle();
        }
    }
}

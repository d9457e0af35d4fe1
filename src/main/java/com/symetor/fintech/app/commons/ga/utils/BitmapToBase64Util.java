/*
 * Encodes a bitmap as JPEG in Base64; a null bitmap gives null.
 */
package com.symetor.fintech.app.commons.ga.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片转 Base64（JPEG）
 */
public class BitmapToBase64Util {

    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 gives the least compression, and JPEG keeps no transparency.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        // Base64.DEFAULT breaks the output into lines.
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }
}

/*
 * Turns verification images into Bitmaps, either from Base64 text or from a resource id.
 * base64ToBitmap returns null instead of throwing on text it cannot decode.
 */
package com.symetor.fintech.app.commons.ga.ui.verification.code.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.Base64;

/**
 * 验证码图片工具
 */
public class ImageUtil {

    /**
     * @return 解码失败时为 null
     */
    public static Bitmap base64ToBitmap(String base64) {
        if (base64 == null) {
            return null;
        }
        // 去掉可能带的 data:image/png;base64, 前缀
        int comma = base64.indexOf(',');
        // The prefix is removed only when the text starts with data: and has a comma after
        // position zero; otherwise the whole string is decoded.
        if (base64.startsWith("data:") && comma > 0) {
            base64 = base64.substring(comma + 1);
        }
        try {
            // Base64.decode throws IllegalArgumentException on malformed text, which is caught
            // below. Text that is valid Base64 but not an image makes decodeByteArray return null.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static Bitmap getBitmap(Context context, int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        if (bitmap != null) {
            return bitmap;
        }
        // decodeResource returns null for resources that are not bitmap files, such as vector or
        // shape drawables, so those are drawn onto a canvas instead.
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable == null) {
            return null;
        }
        // A drawable without an intrinsic size reports -1, and createBitmap rejects sizes below 1,
        // so each side is clamped to at least 1 pixel.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}

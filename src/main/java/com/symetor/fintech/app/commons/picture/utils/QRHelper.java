/*
 * Reads a QR code or barcode from an Android Bitmap. getReult passes the bitmap to decode and
 * keeps only the decoded text. decode copies the pixels into a ZXing luminance source and tries a
 * hybrid binarizer, then a global-histogram binarizer, with the same hints. It yields null when
 * the bitmap is null or both attempts fail.
 */
package com.symetor.fintech.app.commons.picture.utils;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * 从图片中识别二维码/条形码
 */
public class QRHelper {

    /**
     * @return 识别到的文字，没有识别到时为 null
     */
    public static String getReult(Bitmap bitmap) {
        Result result = decode(bitmap);
        return result == null ? null : result.getText();
    }

    static Result decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel with a row stride equal to width, so a 100x50 bitmap fills 5000 packed
        // ARGB entries.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        MultiFormatReader reader = new MultiFormatReader();
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (Exception e) {
            // 换一种二值化方式再试
            try {
                // The second attempt reuses the same source and hints; any exception here, not
                // only a failed search, becomes null.
                return reader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints);
            } catch (Exception ignored) {
                return null;
            }
        }
    }
}

package com.symetor.fintech.app.commons.picture.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.Result;

/**
 * 识别图片文件中的码：图片缩小到边长约 800 像素后交给 ZXing
 */
public class DecodeImgThread extends Thread {
    private final String imgPath;
    private final DecodeImgCallback callback;

    public DecodeImgThread(String imgPath, DecodeImgCallback callback) {
        this.imgPath = imgPath;
        this.callback = callback;
    }

    @Override
    public void run() {
        Result result = null;
        if (imgPath != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imgPath, options);
            options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 800);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(imgPath, options);
            result = QRHelper.decode(bitmap);
        }
        if (callback == null) {
            return;
        }
        if (result != null) {
            callback.onImageDecodeSuccess(result);
        } else {
            callback.onImageDecodeFailed();
        }
    }
}

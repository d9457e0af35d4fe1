/*
 * Saves a photo as JPEG to one fixed file path and reports that path. Each save overwrites the
 * previous photo, and a failed save deletes the file so no partial image remains.
 */
package com.symetor.fintech.app.commons.ga.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import llbt.ccb.dxga.base.MyApplication;

/**
 * 证件拍照的保存：照片固定存到应用缓存目录下的同一个文件，调用方取到路径后马上上传
 */
public class CameraUtils {
    private static final String IMG_NAME = "yncamera.jpg";

    public static String getImgPath() {
        Context context = MyApplication.getAppContext();
        // The external cache is preferred; getCacheDir is used when the external one is
        // unavailable and returns null.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(dir, IMG_NAME).getAbsolutePath();
    }

    public static void saveBitmap(Bitmap bitmap) {
        try (FileOutputStream out = new FileOutputStream(getImgPath())) {
            // A false result from compress is turned into an IOException so it takes the same
            // delete path below.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("compress failed");
            }
            out.flush();
        } catch (IOException e) {
            LogUtils.e("CameraUtils", "保存照片失败:" + e.getMessage());
            new File(getImgPath()).delete();
        }
    }
}

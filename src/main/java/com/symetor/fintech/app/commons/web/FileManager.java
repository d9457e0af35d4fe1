/*
 * Picks a new JPEG file name for a photo under an images folder in the app cache. The folder is
 * created if needed, but the file itself is not.
 */
package com.symetor.fintech.app.commons.web;

import android.content.Context;

import java.io.File;

/**
 * 拍照图片的存放文件
 */
public class FileManager {

    /**
     * 缓存目录 images/ 下以时间命名的新文件
     */
    public static File getImgFile(Context context) {
        // Uses the internal cache when external cache is unavailable. Two calls in the same
        // millisecond return the same name.
        File dir = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "images");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }
}

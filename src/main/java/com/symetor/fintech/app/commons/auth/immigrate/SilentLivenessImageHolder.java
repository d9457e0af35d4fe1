/*
 * Static slot for the latest captured image. Only classes in this package can write it, and it
 * holds null after a failed or cancelled capture.
 */
package com.symetor.fintech.app.commons.auth.immigrate;

/**
 * 静默活体检测最近一次采集到的人脸照片（JPEG 字节）
 */
public class SilentLivenessImageHolder {
    private static byte[] imageData;

    public static byte[] getImageData() {
        return imageData;
    }

    static void setImageData(byte[] data) {
        imageData = data;
    }
}

// Stand-in for PictureSelector 2.x (com.luck.picture.lib.config.PictureMimeType), written from this project's callers.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofImage() {
        return 1;
    }

    public static boolean isHttp(String path) {
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
    }
}

// Stand-in for Umeng share (com.umeng.socialize): an image to share.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public enum CompressStyle {
        SCALE, QUALITY
    }

    public CompressStyle compressStyle = CompressStyle.SCALE;

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, byte[] data) {
    }

    public UMImage(Context context, int resId) {
    }
}

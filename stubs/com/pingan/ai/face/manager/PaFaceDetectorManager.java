// Stand-in for the PingAn face SDK (com.pingan.ai.face): no native face detector here, so once a detection is started the first preview frame handed in counts as a detected live face; it is reported (as a JPEG in imageBase64) through onDetectComplete.
package com.pingan.ai.face.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.pingan.ai.face.control.LiveFaceConfig;
import com.pingan.ai.face.entity.PaFaceDetectFrame;
import com.pingan.ai.face.manager.impl.OnPaFaceDetectorListener;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class PaFaceDetectorManager {
    private static final PaFaceDetectorManager INSTANCE = new PaFaceDetectorManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPaFaceDetectorListener listener;
    private boolean detecting;

    public static PaFaceDetectorManager getInstance() {
        return INSTANCE;
    }

    public boolean initFaceDetector(Context context) {
        return true;
    }

    public void setLoggerEnable(boolean enable) {
    }

    public void setLiveFaceConfig(LiveFaceConfig config) {
    }

    public void setMotions(ArrayList<Integer> motions) {
    }

    public void setOnFaceDetectorListener(OnPaFaceDetectorListener listener) {
        this.listener = listener;
    }

    public void startFaceDetect() {
        detecting = true;
    }

    public void stopFaceDetect() {
        detecting = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void release() {
        stopFaceDetect();
        listener = null;
    }

    /** data: an NV21 preview frame of width x height. */
    public void detectPreviewFrame(int index, byte[] data, int cameraMode, int cameraOri, int width, int height) {
        if (!detecting || listener == null || data == null || width <= 0 || height <= 0 || data.length < width * height) {
            return;
        }
        detecting = false;
        PaFaceDetectFrame frame = new PaFaceDetectFrame();
        frame.imageBase64 = Base64.encodeToString(jpeg(data, width, height), Base64.NO_WRAP);
        final OnPaFaceDetectorListener target = listener;
        handler.post(() -> {
            target.onDetectFaceInfo(0, frame);
            target.onDetectComplete(0, new PaFaceDetectFrame[]{frame});
        });
    }

    /** The frame's luma plane as a grey JPEG. */
    private static byte[] jpeg(byte[] nv21, int width, int height) {
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int y = nv21[i] & 0xff;
            pixels[i] = 0xff000000 | (y << 16) | (y << 8) | y;
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        bitmap.recycle();
        return out.toByteArray();
    }
}

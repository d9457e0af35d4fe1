// Stand-in for the PingAn face SDK (com.pingan.ai.face): no native face detector here, so every detection started ends interrupted (a failed check).
package com.pingan.ai.face.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pingan.ai.face.control.LiveFaceConfig;
import com.pingan.ai.face.entity.PaFaceDetectFrame;
import com.pingan.ai.face.manager.impl.OnPaFaceDetectorListener;

import java.util.ArrayList;

public class PaFaceDetectorManager {
    private static final PaFaceDetectorManager INSTANCE = new PaFaceDetectorManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPaFaceDetectorListener listener;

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
        handler.post(() -> {
            if (listener != null) {
                listener.onInterruptError(-1, new ArrayList<PaFaceDetectFrame>());
            }
        });
    }

    public void stopFaceDetect() {
        handler.removeCallbacksAndMessages(null);
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    public void detectPreviewFrame(int index, byte[] data, int cameraMode, int cameraOri, int width, int height) {
    }
}

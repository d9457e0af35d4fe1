// Stand-in for PingAn essclib (essclib.pingan.ai.cameraview): the preview surface; no camera device here, so once the camera is opened and the preview started it delivers a plain frame (NV21, preview size) about 30 times a second to the preview callback.
package essclib.pingan.ai.cameraview.surfaceview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.util.Arrays;

import essclib.pingan.ai.cameraview.impl.PreviewCallback;

public class CameraSurfaceView extends SurfaceView {
    private static final int WIDTH = 640;
    private static final int HEIGHT = 480;
    private static final long FRAME_MS = 33;

    private final Handler handler = new Handler(Looper.getMainLooper());
    // 一帧纯色画面：亮度取中灰，色度 128 为无色
    private final byte[] plain = new byte[WIDTH * HEIGHT * 3 / 2];
    private int cameraMode;
    private PreviewCallback callback;
    private boolean opened;
    private boolean previewing;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!previewing) {
                return;
            }
            if (callback != null) {
                callback.onPreviewFrame(plain);
            }
            handler.postDelayed(this, FRAME_MS);
        }
    };

    public CameraSurfaceView(Context context) {
        super(context);
        Arrays.fill(plain, (byte) 128);
    }

    public void initPreview(FrameLayout parent, int cameraMode) {
        this.cameraMode = cameraMode;
        parent.addView(this);
    }

    public void setPreviewCallback(PreviewCallback callback) {
        this.callback = callback;
    }

    public void openCamera() {
        opened = true;
    }

    public void startPreview() {
        if (opened && !previewing) {
            previewing = true;
            handler.postDelayed(frame, FRAME_MS);
        }
    }

    public void stopPreview() {
        previewing = false;
        handler.removeCallbacks(frame);
    }

    public void relase() {
        stopPreview();
        opened = false;
        callback = null;
    }

    public int getCameraMode() {
        return cameraMode;
    }

    public int getCameraOri() {
        return 0;
    }

    public int getCameraWidth() {
        return WIDTH;
    }

    public int getCameraHeight() {
        return HEIGHT;
    }
}

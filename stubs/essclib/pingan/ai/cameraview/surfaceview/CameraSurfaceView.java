// Stand-in for PingAn essclib (essclib.pingan.ai.cameraview): the preview surface; no camera is driven here, so no frames arrive.
package essclib.pingan.ai.cameraview.surfaceview;

import android.content.Context;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import essclib.pingan.ai.cameraview.impl.PreviewCallback;

public class CameraSurfaceView extends SurfaceView {
    private int cameraMode;
    private PreviewCallback callback;

    public CameraSurfaceView(Context context) {
        super(context);
    }

    public void initPreview(FrameLayout parent, int cameraMode) {
        this.cameraMode = cameraMode;
        parent.addView(this);
    }

    public void setPreviewCallback(PreviewCallback callback) {
        this.callback = callback;
    }

    public void openCamera() {
    }

    public void startPreview() {
    }

    public void stopPreview() {
    }

    public void relase() {
        callback = null;
    }

    public int getCameraMode() {
        return cameraMode;
    }

    public int getCameraOri() {
        return 0;
    }

    public int getCameraWidth() {
        return 0;
    }

    public int getCameraHeight() {
        return 0;
    }
}

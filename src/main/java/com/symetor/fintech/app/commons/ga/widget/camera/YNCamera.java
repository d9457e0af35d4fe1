/*
 * A SurfaceView that opens the default camera when its surface is created, sets JPEG capture and
 * starts the preview on that surface. It releases the camera when the surface is destroyed. focus
 * and takePhoto act on whichever camera is open at that moment, so calls made before
 * surfaceCreated or after release find camera null.
 */
package com.symetor.fintech.app.commons.ga.widget.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.symetor.fintech.app.commons.ga.utils.LogUtils;

/**
 * 证件拍照的相机预览：后置摄像头，点击对焦，takePhoto 拍照
 */
public class YNCamera extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "YNCamera";
    private Camera camera;

    public YNCamera(Context context) {
        this(context, null);
    }

    public YNCamera(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            // Camera.open returns null when the device has no back-facing camera, and then no
            // preview starts.
            if (camera == null) {
                return;
            }
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPictureFormat(android.graphics.ImageFormat.JPEG);
            camera.setParameters(parameters);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            LogUtils.e(TAG, "打开相机失败:" + e.getMessage());
            // Releases a camera that opened but failed during setup, so the camera is not left
            // held.
            release();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        release();
    }

    private void release() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            // Setting the field to null lets a second release call, and later focus or takePhoto
            // calls, see that no camera is open.
            camera = null;
        }
    }

    public void focus() {
        if (camera != null) {
            try {
                // A null callback starts focusing without reporting the result. Any
                // RuntimeException from autoFocus is logged and dropped.
                camera.autoFocus(null);
            } catch (RuntimeException e) {
                LogUtils.e(TAG, "对焦失败:" + e.getMessage());
            }
        }
    }

    public void takePhoto(Camera.PictureCallback callback) {
        if (camera == null) {
            setEnabled(true);
            Toast.makeText(getContext(), "相机不可用", Toast.LENGTH_SHORT).show();
            return;
        }
        camera.takePicture(null, null, callback);
    }
}

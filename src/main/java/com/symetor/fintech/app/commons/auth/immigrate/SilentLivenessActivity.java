/*
 * Full-screen silent liveness capture: camera preview frames feed the face detector, which reports
 * either completion or an interruption. On completion the first frame's Base64 image is decoded.
 * On an interruption, detection restarts until the retry count is used up. Every exit goes through
 * finishWithResult, which runs once. It publishes the image or null in SilentLivenessImageHolder,
 * sets the activity result and, when FaceAuthManage launched the page, hands the code and image
 * back to it.
 */
package com.symetor.fintech.app.commons.auth.immigrate;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pingan.ai.face.control.LiveFaceConfig;
import com.pingan.ai.face.entity.PaFaceDetectFrame;
import com.pingan.ai.face.manager.PaFaceDetectorManager;
import com.pingan.ai.face.manager.impl.OnPaFaceDetectorListener;
import com.symetor.fintech.app.commons.authv18.FaceAuthManage;
import com.symetor.fintech.app.commons.authv18.Liveness;
import com.symetor.fintech.app.commons.core.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import essclib.pingan.ai.cameraview.surfaceview.CameraSurfaceView;

/**
 * 静默活体检测页：前置摄像头采集人脸，成功后照片放入 SilentLivenessImageHolder。
 * 由 FaceAuthManage 启动时，结果再交回 FaceAuthManage。
 */
public class SilentLivenessActivity extends Activity {
    /**
     * Intent extra keys written by FaceAuthManage.startDetect and read in onCreate.
     */
    public static final String EXTRA_FACE_AUTH = "faceAuth";
    public static final String EXTRA_LEVEL = "level";
    public static final String EXTRA_RETRY = "retryCount";
    public static final String EXTRA_TIPS = "showTips";

    private static final String TAG = "SilentLivenessActivity";

    private PaFaceDetectorManager detector;
    private CameraSurfaceView cameraSurfaceView;
    private TextView tvTips;
    /**
     * False unless the launch sets EXTRA_FACE_AUTH. Without it, the page only sets the activity
     * result and the holder image.
     */
    private boolean fromFaceAuth;
    private boolean showTips;
    /**
     * At least 1 after onCreate. failCount counts interruptions against it.
     */
    private int retryCount;
    private int failCount;
    /**
     * Counts preview frames and is also passed to the detector as the frame index.
     */
    private int previewCount;
    /**
     * Set by the first finishWithResult. It stops frame processing and blocks a second result.
     */
    private boolean finished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 每次采集前清掉上一次的照片，失败时调用方不会读到旧照片
        SilentLivenessImageHolder.setImageData(null);
        fromFaceAuth = getIntent().getBooleanExtra(EXTRA_FACE_AUTH, false);
        showTips = getIntent().getBooleanExtra(EXTRA_TIPS, true);
        // Clamped to at least 1, so 0 or a negative value behaves like a single attempt: the first
        // interruption ends the page.
        retryCount = Math.max(1, getIntent().getIntExtra(EXTRA_RETRY, 1));
        // Only LIVENESS_HARD raises the quality threshold below. Any other value, including an
        // unknown one, gets the normal threshold.
        int level = getIntent().getIntExtra(EXTRA_LEVEL, Liveness.LIVENESS_NORMAL);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        FrameLayout preview = new FrameLayout(this);
        root.addView(preview, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        tvTips = new TextView(this);
        tvTips.setTextColor(Color.WHITE);
        tvTips.setGravity(Gravity.CENTER);
        tvTips.setText("请正对屏幕，保持面部在画面中");
        FrameLayout.LayoutParams tipsParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        // Plain pixels, not dp, so the visual offset changes with screen density.
        tipsParams.topMargin = 120;
        root.addView(tvTips, tipsParams);
        setContentView(root);

        detector = PaFaceDetectorManager.getInstance();
        // If the detector cannot start, the page ends with initError before any camera view
        // exists. onDestroy still releases the detector because the field is set.
        if (!detector.initFaceDetector(this)) {
            finishWithResult("initError", null);
            return;
        }
        detector.setOnFaceDetectorListener(listener);
        Map<String, String> ext = new HashMap<>();
        // Threshold "80" for the hard level, otherwise "70".
        ext.put("qualityThr", level == Liveness.LIVENESS_HARD ? "80" : "70");
        ext.put("resizeWidth", "320");
        detector.setLiveFaceConfig(new LiveFaceConfig.LiveFaceConfigBuilder().extensionMap(ext).build());
        // 静默活体，不要求做动作
        detector.setMotions(new ArrayList<Integer>());

        cameraSurfaceView = new CameraSurfaceView(this);
        cameraSurfaceView.initPreview(preview, 1);
        cameraSurfaceView.setPreviewCallback(data -> {
            // 跳过开头的帧，等待摄像头曝光稳定
            if (!finished && ++previewCount > 15) {
                detector.detectPreviewFrame(previewCount, data, cameraSurfaceView.getCameraMode(),
                        cameraSurfaceView.getCameraOri(), cameraSurfaceView.getCameraWidth(),
                        cameraSurfaceView.getCameraHeight());
            }
        });
        // The preview callback is set before the camera opens, and detection starts only after the
        // preview runs.
        cameraSurfaceView.openCamera();
        cameraSurfaceView.startPreview();
        detector.startFaceDetect();
    }

    private final OnPaFaceDetectorListener listener = new OnPaFaceDetectorListener() {
        @Override
        public void onDetectTips(int code, PaFaceDetectFrame frame) {
        }

        @Override
        public void onDetectMotionTips(int code) {
        }

        @Override
        public void onDetectFaceInfo(int code, PaFaceDetectFrame frame) {
        }

        @Override
        public void onDetectComplete(int code, PaFaceDetectFrame[] frames) {
            byte[] image = null;
            // Only the first frame's image is used. A missing frame, a null image or bad Base64
            // leaves image null.
            if (frames != null && frames.length > 0 && frames[0] != null && frames[0].imageBase64 != null) {
                try {
                    image = Base64.decode(frames[0].imageBase64, Base64.DEFAULT);
                } catch (IllegalArgumentException e) {
                    LogUtils.e(TAG, "照片解码失败");
                }
            }
            // A completed detection with no usable image still ends the page, with imageError and
            // no retry.
            finishWithResult(image == null ? "imageError" : "0", image);
        }

        @Override
        public void onInterruptError(int code, List<PaFaceDetectFrame> frames) {
            // Each interruption uses one attempt. With retryCount 3, the first two restart
            // detection with a retry tip and the third ends with "livenessError|" plus the
            // detector code, for example "livenessError|5".
            failCount++;
            LogUtils.e(TAG, "活体检测中断:" + code + " 第" + failCount + "次");
            if (failCount < retryCount) {
                tvTips.setText("未检测到人脸，请重试");
                detector.startFaceDetect();
            } else {
                finishWithResult("livenessError|" + code, null);
            }
        }
    };

    /**
     * A back press is reported as userCancel instead of the default finish; finishWithResult calls
     * finish itself.
     */
    @Override
    public void onBackPressed() {
        finishWithResult("userCancel", null);
    }

    private void finishWithResult(String code, byte[] image) {
        // Guards against a second exit, such as a back press after detection completed, which
        // would overwrite the holder image and notify FaceAuthManage again.
        if (finished) {
            return;
        }
        finished = true;
        // Null when initialisation failed before the camera view was created.
        if (cameraSurfaceView != null) {
            cameraSurfaceView.stopPreview();
        }
        // The holder is written before setResult and before FaceAuthManage is notified, so either
        // reader sees this attempt's image.
        SilentLivenessImageHolder.setImageData(image);
        // The toast appears only for failures with showTips on, never for a user cancel.
        if (image == null && showTips && !"userCancel".equals(code)) {
            Toast.makeText(this, "活体检测未通过", Toast.LENGTH_SHORT).show();
        }
        setResult(image == null ? RESULT_CANCELED : RESULT_OK);
        // FaceAuthManage clears its listener on this call, so the caller gets exactly one result.
        if (fromFaceAuth) {
            FaceAuthManage.instance().onLivenessResult(code, image);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the detector and camera on every exit through finish, including the initError
        // path.
        if (detector != null) {
            detector.stopFaceDetect();
            detector.release();
        }
        if (cameraSurfaceView != null) {
            cameraSurfaceView.relase();
        }
        super.onDestroy();
    }
}

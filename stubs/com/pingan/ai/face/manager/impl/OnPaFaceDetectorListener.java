// Stand-in for the PingAn face SDK (com.pingan.ai.face): events of a face detection.
package com.pingan.ai.face.manager.impl;

import com.pingan.ai.face.entity.PaFaceDetectFrame;

import java.util.List;

public abstract class OnPaFaceDetectorListener {
    public abstract void onDetectTips(int code, PaFaceDetectFrame frame);

    public abstract void onDetectMotionTips(int code);

    public void onDetectMotionDone(int code) {
    }

    public abstract void onDetectFaceInfo(int code, PaFaceDetectFrame frame);

    public abstract void onDetectComplete(int code, PaFaceDetectFrame[] frames);

    public void onInterruptError(int code, List<PaFaceDetectFrame> frames) {
    }
}

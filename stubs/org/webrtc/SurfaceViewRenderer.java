// Stand-in for WebRTC (org.webrtc): a video renderer view; without native video it shows no frames.
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView {
    private boolean mirror;
    private RendererCommon.ScalingType scalingType;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty here, so nothing is set up for drawing; in WebRTC this starts the EGL renderer that
     * draws frames.
     */
    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents events) {
    }

    public void setEnableHardwareScaler(boolean enabled) {
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        this.scalingType = scalingType;
    }
}

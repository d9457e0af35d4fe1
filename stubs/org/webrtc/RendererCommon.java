// Stand-in for WebRTC (org.webrtc): renderer settings.
package org.webrtc;

public class RendererCommon {
    public enum ScalingType {
        SCALE_ASPECT_FILL
    }

    public interface RendererEvents {
    }
}

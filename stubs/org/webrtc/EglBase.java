// Stand-in for WebRTC (org.webrtc): the shared EGL context of the renderers (no native code).
package org.webrtc;

public interface EglBase {
    interface Context {
    }

    static EglBase create() {
        Context context = new Context() {
        };
        return () -> context;
    }

    Context getEglBaseContext();
}

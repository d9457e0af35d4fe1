/*
 * Static renderer slots that JanusServer's setters write; readers always get the last one set.
 */
package llbt.ccb.dxga.video.clientapi;

import org.webrtc.SurfaceViewRenderer;

/**
 * 当前通话的本地/远端画面，通话页和悬浮窗之间共用
 */
public class JanusPluginHandle {

    public static SurfaceViewRenderer remoteRender;
    public static SurfaceViewRenderer localRender;
}

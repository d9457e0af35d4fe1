/*
 * Wraps the Janus connection for one call between currentUser and oppositeUser. The constructor
 * builds the plugin callbacks that carry every call action, such as call, answer, hangup, mute and
 * camera switching. connectServer creates the JanusServer with the configured URL and both
 * callback objects. janusServer stays null until then, so connectServer must run before
 * initializeMediaContext, setRemoteRender or any use of getJanusServer's result.
 */
package llbt.ccb.dxga.video;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import llbt.ccb.dxga.video.clientapi.IJanusGatewayCallbacks;
import llbt.ccb.dxga.video.clientapi.JanusServer;
import llbt.ccb.dxga.video.ui.RTCActivity;

import org.webrtc.EglBase;
import org.webrtc.PeerConnection;
import org.webrtc.SurfaceViewRenderer;

public class SipGateway {

    private static final String TAG = "SipGateway";

    private RTCActivity callActivity;
    private IJanusGatewayCallbacks gatewayCallbacks;
    private JanusPluginCallbacks pluginCallbacks;
    /**
     * Null until connectServer runs, and replaced each time it runs.
     */
    private JanusServer janusServer;

    public SipGateway(RTCActivity callActivity, IJanusGatewayCallbacks gatewayCallbacks, String currentUser, String oppositeUser) {
        this.callActivity = callActivity;
        this.pluginCallbacks = new JanusPluginCallbacks(callActivity, currentUser, oppositeUser);
        this.gatewayCallbacks = gatewayCallbacks;
    }


    public boolean initializeMediaContext(EglBase rootEglBase, SurfaceViewRenderer remoteRender, SurfaceViewRenderer localRender) {
        // Builds two ICE entries: a TURN entry with the UDP and TCP URLs sharing one username and
        // password, then a STUN entry with no credentials.
        List<PeerConnection.IceServer> iceServers = new ArrayList<>();
        List<String> uris = Arrays.asList(
                JanusConfig.UDP_TURN_URL, JanusConfig.TCP_TURN_URL);
        iceServers.add(PeerConnection.IceServer.builder(uris)
                .setUsername(JanusConfig.TURN_USERNAME)
                .setPassword(JanusConfig.TURN_PASSWORD)
                .createIceServer());

        iceServers.add(PeerConnection.IceServer.builder(JanusConfig.STUN_URL)
                .createIceServer());
        // The media context is set up first, and then the local render, remote render and EGL
        // context are handed to the same server.
        Boolean initializeMediaContext = janusServer.initializeMediaContext(callActivity.getApplicationContext(), iceServers);
        janusServer.setLocalRender(localRender);
        janusServer.setRemoteRender(remoteRender);
        janusServer.setEglBase(rootEglBase);
        return initializeMediaContext;
    }

    public void setRemoteRender(SurfaceViewRenderer remoteRender) {
        janusServer.setRemoteRender(remoteRender);
    }


    public void connectServer() {
        // Each call creates a new server, connects it at once, and drops the previous one from
        // this field.
        janusServer = new JanusServer(JanusConfig.JANUS_SERVER_URL, gatewayCallbacks, pluginCallbacks);
        janusServer.connect();
    }

    public void onHangup() {
        pluginCallbacks.onHangup();
    }

    public void onCameraSwitch(boolean isScreenCapture, Intent mResultIntent) {
        pluginCallbacks.onCameraSwitch(isScreenCapture, mResultIntent);
    }

    /**
     * 视频通话-请求接听邀请
     */
    public void call(String receiverId) {
        pluginCallbacks.call(receiverId);
    }

    public void answer(String jsep_notice) {
        pluginCallbacks.answer(jsep_notice);
    }

    public void setAudioEnabled(boolean enablemic) {
        pluginCallbacks.setAudioEnabled(enablemic);
    }

    public void setVideoEnabled(boolean enablevideo) {
        pluginCallbacks.setVideoEnabled(enablevideo);
    }

    public JanusServer getJanusServer() {
        return janusServer;
    }

    /**
     * Hands a different gateway callback object to the plugin callbacks.
     */
    public void transferHangup(IJanusGatewayCallbacks janusGatewayCallbacksNew) {
        pluginCallbacks.transferHangup(janusGatewayCallbacksNew);
    }
}

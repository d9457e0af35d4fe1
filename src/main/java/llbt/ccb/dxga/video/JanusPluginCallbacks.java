/*
 * Drives the SIP plugin side of a call. Once JanusServer reports the plugin attached, it registers
 * the local user, then sends call, accept and hangup requests through that server. It reacts to a
 * remote hangup by calling dialogShow on the hosting RTCActivity. setServer must run before any
 * request; the JanusServer constructor does this.
 */
package llbt.ccb.dxga.video;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import llbt.ccb.dxga.video.clientapi.IJanusGatewayCallbacks;
import llbt.ccb.dxga.video.clientapi.JanusServer;
import llbt.ccb.dxga.video.ui.RTCActivity;

/**
 * SIP 插件上的通话控制：注册本方号码、呼叫/接听/挂断，对方挂断时提示并关闭通话页。
 * 麦克风、摄像头开关和画面来源只记录状态，交给媒体层。
 */
public class JanusPluginCallbacks {

    private final Context context;
    private final String currentUser;
    private final String oppositeUser;
    private JanusServer server;
    private boolean audioEnabled = true;
    private boolean videoEnabled = true;
    private boolean screenCapture;
    private Intent screenCaptureIntent;

    public JanusPluginCallbacks(Context context, String currentUser, String oppositeUser) {
        this.context = context;
        this.currentUser = currentUser;
        this.oppositeUser = oppositeUser;
    }

    public void setServer(JanusServer server) {
        this.server = server;
    }

    /**
     * 插件挂上后用本方号码注册
     */
    public void onAttached() {
        // Called by JanusServer when a success reply carries the plugin handle id, so this
        // register message goes out with that handle attached.
        JSONObject register = new JSONObject();
        register.put("request", "register");
        register.put("username", currentUser);
        server.sendPluginMessage(register, null);
    }

    public void onMessage(JSONObject data, JSONObject jsep) {
        if (data == null) {
            return;
        }
        // A missing result object or event gives a null event, which is still passed to
        // VideoCallEvent.fromString; only the hangup event acts, and the rest are ignored.
        JSONObject result = data.getJSONObject("result");
        String event = result == null ? null : result.getString("event");
        if (VideoCallEvent.fromString(event) == VideoCallEvent.hangup) {
            onRemoteHangup();
        }
    }

    public void onRemoteHangup() {
        // Only acts when the context is the call activity; with any other context a remote hangup
        // has no visible effect.
        if (context instanceof RTCActivity) {
            ((RTCActivity) context).dialogShow("通话已结束", true);
        }
    }

    public void call(String uri) {
        JSONObject call = new JSONObject();
        call.put("request", "call");
        // A null uri falls back to the opposite user given to the constructor.
        call.put("uri", uri == null ? oppositeUser : uri);
        server.sendPluginMessage(call, null);
    }

    public void answer(String jsep) {
        JSONObject accept = new JSONObject();
        accept.put("request", "accept");
        // The remote SDP arrives as a JSON string and is parsed back into an object so it travels
        // as the jsep field; a null string sends accept without jsep.
        server.sendPluginMessage(accept, jsep == null ? null : JSONObject.parseObject(jsep));
    }

    public void onHangup() {
        // Does nothing if no server was ever set.
        if (server != null) {
            JSONObject hangup = new JSONObject();
            hangup.put("request", "hangup");
            // The hangup must be sent before destroy(), because destroy clears the socket and any
            // later send returns early.
            server.sendPluginMessage(hangup, null);
            server.destroy();
        }
    }

    /**
     * 转接：挂断当前通话，由新的回调重新发起呼叫
     */
    public void transferHangup(IJanusGatewayCallbacks callbacks) {
        JSONObject hangup = new JSONObject();
        hangup.put("request", "hangup");
        // Unlike onHangup, the server is not destroyed, so the session stays open. onSuccess runs
        // right after sending, without waiting for a reply.
        server.sendPluginMessage(hangup, null);
        callbacks.onSuccess();
    }

    public void onCameraSwitch(boolean isScreenCapture, Intent resultIntent) {
        this.screenCapture = isScreenCapture;
        this.screenCaptureIntent = resultIntent;
    }

    public void setAudioEnabled(boolean enabled) {
        this.audioEnabled = enabled;
    }

    public void setVideoEnabled(boolean enabled) {
        this.videoEnabled = enabled;
    }
}

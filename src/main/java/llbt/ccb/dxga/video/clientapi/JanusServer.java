/*
 * Runs Janus signalling over one OkHttp WebSocket. On open it sends create. The first success
 * reply gives the session id, starts a keepalive every 25 seconds and reports onSuccess. attach()
 * must be called after that; the next success reply gives the plugin handle id and triggers
 * pluginCallbacks.onAttached(). send() stamps every outgoing message with the verb, a random
 * transaction and the known ids, and incoming events, hangups and errors go to the plugin or
 * gateway callbacks.
 */
package llbt.ccb.dxga.video.clientapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;

import org.webrtc.EglBase;
import org.webrtc.PeerConnection;
import org.webrtc.SurfaceViewRenderer;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.List;

import llbt.ccb.dxga.video.JanusPluginCallbacks;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Janus 网关的 WebSocket 信令：建会话（create）、挂 SIP 插件（attach）、每 25 秒保活，
 * 插件消息转给 JanusPluginCallbacks。媒体部分（画面、ICE 服务器）只保存，由媒体层使用。
 */
public class JanusServer {

    private static final String SIP_PLUGIN = "janus.plugin.sip";
    private static final long KEEP_ALIVE_MS = 25000;

    private final String serverUrl;
    private final IJanusGatewayCallbacks gatewayCallbacks;
    private final JanusPluginCallbacks pluginCallbacks;
    private final SecureRandom random = new SecureRandom();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WebSocket webSocket;
    private Long sessionId;
    private Long handleId;
    private List<PeerConnection.IceServer> iceServers;
    private EglBase eglBase;

    public JanusServer(String serverUrl, IJanusGatewayCallbacks gatewayCallbacks, JanusPluginCallbacks pluginCallbacks) {
        this.serverUrl = serverUrl;
        this.gatewayCallbacks = gatewayCallbacks;
        this.pluginCallbacks = pluginCallbacks;
        // Wires the callbacks back to this server so they can send plugin messages;
        // pluginCallbacks must not be null here.
        pluginCallbacks.setServer(this);
    }

    public Boolean initializeMediaContext(Context context, List<PeerConnection.IceServer> iceServers) {
        this.iceServers = iceServers;
        // Returns true only for a non-empty list; a null or empty list gives false but is still
        // stored.
        return iceServers != null && !iceServers.isEmpty();
    }

    public void setLocalRender(SurfaceViewRenderer localRender) {
        JanusPluginHandle.localRender = localRender;
    }

    public void setRemoteRender(SurfaceViewRenderer remoteRender) {
        JanusPluginHandle.remoteRender = remoteRender;
    }

    public void setEglBase(EglBase eglBase) {
        this.eglBase = eglBase;
    }

    public void connect() {
        // The janus-protocol subprotocol header is what the Janus WebSocket transport expects.
        Request request = new Request.Builder().url(serverUrl).addHeader("Sec-WebSocket-Protocol", "janus-protocol").build();
        webSocket = new OkHttpClient().newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                // Session creation starts as soon as the socket opens; until its reply arrives, no
                // message carries a session id.
                send("create", null);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                // OkHttp delivers these on its own background thread, so every callback reached
                // from here runs off the main thread.
                onJanusMessage(JSONObject.parseObject(text));
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                // Stops pending keepalives so a failed socket is not pinged again.
                handler.removeCallbacksAndMessages(null);
                gatewayCallbacks.onCallbackError("视频服务连接失败");
            }
        });
    }

    /**
     * 会话建立后挂载 SIP 插件
     */
    public void attach() {
        JSONObject body = new JSONObject();
        // Sent inside the session created earlier; send() leaves the handle id out for attach.
        body.put("plugin", SIP_PLUGIN);
        send("attach", body);
    }

    /**
     * 发给 SIP 插件的消息，jsep 可为空
     */
    public void sendPluginMessage(JSONObject message, JSONObject jsep) {
        JSONObject body = new JSONObject();
        body.put("body", message);
        if (jsep != null) {
            body.put("jsep", jsep);
        }
        send("message", body);
    }

    public void destroy() {
        // Keepalives are cancelled first. Destroy is sent before close so Janus can drop the
        // session, and nulling the socket turns later sends into no-ops.
        handler.removeCallbacksAndMessages(null);
        if (webSocket != null) {
            send("destroy", null);
            webSocket.close(1000, null);
            webSocket = null;
        }
    }

    private void send(String janus, JSONObject extra) {
        // Before connect() or after destroy(), messages are dropped silently.
        if (webSocket == null) {
            return;
        }
        // A given extra object is changed in place, so the caller's object gains the janus,
        // transaction and id fields.
        JSONObject msg = extra == null ? new JSONObject() : extra;
        msg.put("janus", janus);
        // 64 random bits written in base 36 give a transaction string of at most 13 characters;
        // for example the value 35 becomes "z".
        msg.put("transaction", new BigInteger(64, random).toString(36));
        if (sessionId != null) {
            msg.put("session_id", sessionId);
        }
        // The handle id is left out of attach and keepalive, which belong to the session rather
        // than to a plugin handle.
        if (handleId != null && !"attach".equals(janus) && !"keepalive".equals(janus)) {
            msg.put("handle_id", handleId);
        }
        webSocket.send(msg.toJSONString());
    }

    private void onJanusMessage(JSONObject msg) {
        String janus = msg.getString("janus");
        if ("success".equals(janus)) {
            JSONObject data = msg.getJSONObject("data");
            // Success replies are told apart by order. While no session id is known, data.id is
            // the session id; any later success with data is taken as the attach reply. A success
            // without data changes nothing.
            if (sessionId == null && data != null) {
                sessionId = data.getLong("id");
                keepAlive();
                gatewayCallbacks.onSuccess();
            } else if (data != null) {
                handleId = data.getLong("id");
                pluginCallbacks.onAttached();
            }
        } else if ("event".equals(janus)) {
            JSONObject pluginData = msg.getJSONObject("plugindata");
            // Plugin data and jsep may each be null; the plugin callback returns early on null
            // data.
            pluginCallbacks.onMessage(pluginData == null ? null : pluginData.getJSONObject("data"), msg.getJSONObject("jsep"));
        } else if ("hangup".equals(janus)) {
            pluginCallbacks.onRemoteHangup();
        } else if ("error".equals(janus)) {
            JSONObject error = msg.getJSONObject("error");
            // The error reason text is passed through as given; without an error object a fixed
            // message is used.
            gatewayCallbacks.onCallbackError(error == null ? "视频服务出错" : error.getString("reason"));
        }
    }

    private void keepAlive() {
        // The first ping goes out 25 seconds after the session starts. Each run reposts itself, so
        // pings continue until removeCallbacksAndMessages clears the handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                send("keepalive", null);
                handler.postDelayed(this, KEEP_ALIVE_MS);
            }
        }, KEEP_ALIVE_MS);
    }
}

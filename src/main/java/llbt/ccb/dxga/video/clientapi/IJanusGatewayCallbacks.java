/*
 * JanusServer calls onSuccess once a session exists, and onCallbackError with message text.
 */
package llbt.ccb.dxga.video.clientapi;

/**
 * 连接 Janus 网关的结果
 */
public interface IJanusGatewayCallbacks {

    void onSuccess();

    void onCallbackError(String error);
}

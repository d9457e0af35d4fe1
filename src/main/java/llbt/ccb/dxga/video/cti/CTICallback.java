/*
 * Receives the call, transfer and queue outcomes that CtiHttpMessenger dispatches.
 */
package llbt.ccb.dxga.video.cti;

public interface CTICallback {

    void outgoingCall(String agnet);

    void refreshQueue(Integer position);

    void queueFull();

    void retryLater();

    void transferCall(String agentId);

}

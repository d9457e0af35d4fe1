// Stand-in for PingAn essclib (essclib.pingan.ai.cameraview): receives camera preview frames.
package essclib.pingan.ai.cameraview.impl;

public interface PreviewCallback {
    void onPreviewFrame(byte[] data);
}

// Stand-in for the PingAn face SDK (com.pingan.ai.face): a detected face image.
package com.pingan.ai.face.entity;

public class PaFaceDetectFrame {
    public String imageBase64;
    public String imageDigest;
}

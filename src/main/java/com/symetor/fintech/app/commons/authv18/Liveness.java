/*
 * Level values for startDetect. HARD raises the detector's quality threshold; any other value uses
 * the normal one.
 */
package com.symetor.fintech.app.commons.authv18;

/**
 * 活体检测难度，FaceAuthManage.startDetect 的 level 参数
 */
public class Liveness {
    public static final int LIVENESS_NORMAL = 1;
    public static final int LIVENESS_HARD = 2;
}

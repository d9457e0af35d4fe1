/*
 * One immutable trace point. toTraceString joins the values with commas, so x 120, y 0, time 35
 * gives "120,0,35".
 */
package com.symetor.fintech.app.commons.ga.ui.verification.code.model;

/**
 * 拖动轨迹中的一个点：相对起点的位移和时间（毫秒）
 */
public class TraceTouchEvent {
    private final int x;
    private final int y;
    private final long time;

    public TraceTouchEvent(int x, int y, long time) {
        this.x = x;
        this.y = y;
        this.time = time;
    }

    public String toTraceString() {
        return x + "," + y + "," + time;
    }
}

/*
 * A button that runs a countdown on itself through TimeCountUtil each time start is called. The
 * countdown lasts 60 seconds and ticks once per second.
 */
package com.symetor.fintech.app.commons.ga.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.symetor.fintech.app.commons.ga.utils.TimeCountUtil;

/**
 * 获取验证码按钮：start 后 60 秒倒计时，计时中不可点（倒计时见 TimeCountUtil）
 */
public class CountDownButton extends Button {
    private static final long COUNT_DOWN_MILLIS = 60 * 1000;
    private TimeCountUtil timer;

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Cancelling the earlier timer first stops two timers from writing to the same button when
        // start is called again.
        if (timer != null) {
            timer.cancel();
        }
        timer = new TimeCountUtil(COUNT_DOWN_MILLIS, 1000, this, getContext());
        timer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops further ticks from changing the button after it has left the window.
        if (timer != null) {
            timer.cancel();
        }
        super.onDetachedFromWindow();
    }
}

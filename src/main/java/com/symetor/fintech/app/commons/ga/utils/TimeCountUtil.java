/*
 * Counts down on a button: each tick disables the button and shows the whole seconds left, and
 * finishing re-enables it with the retry text.
 */
package com.symetor.fintech.app.commons.ga.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 获取验证码按钮的倒计时：计时中按钮不可点并显示剩余秒数
 */
public class TimeCountUtil extends CountDownTimer {
    private final Button button;

    public TimeCountUtil(long millisInFuture, long countDownInterval, Button button, Context context) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Integer division floors the value, so 59,400 ms left shows as 59.
        button.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText("重新获取验证码");
    }
}

package com.symetor.fintech.app.commons.location.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * 首页定位后的天气栏。工程里没有给出天气数据的来源，这里只把定位到的城市写进天气栏
 */
public class WeatherUtil {

    public static void initView(String city, Context context, TextView weatherView) {
        if (weatherView == null || TextUtils.isEmpty(city)) {
            return;
        }
        weatherView.setText(city);
    }
}

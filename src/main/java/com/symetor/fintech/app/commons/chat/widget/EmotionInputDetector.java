/*
 * Chat input bar built on BaseEmotionInputDetector that fills in two hooks. Typed text is posted
 * as a String on the default EventBus, and sent text becomes this package's MessageInfo. Instances
 * come only from with(), because the constructor is private.
 */
package com.symetor.fintech.app.commons.chat.widget;

import android.app.Activity;

import org.greenrobot.eventbus.EventBus;

import com.symetor.fintech.app.commons.chat.enity.MessageInfo;
import com.symetor.fintech.app.commons.chat.util.AudioRecoderUtils;

import llbt.ccb.dxga.third.chat.widget.BaseEmotionInputDetector;

/**
 * 聊天输入栏（见 BaseEmotionInputDetector），发送的文字以本包的 MessageInfo 发给聊天页，
 * 输入中的文字以 String 发出用于联想。
 */
public class EmotionInputDetector extends BaseEmotionInputDetector<EmotionInputDetector> {

    private EmotionInputDetector(Activity activity) {
        super(activity);
    }

    public static EmotionInputDetector with(Activity activity) {
        return new EmotionInputDetector(activity);
    }

    @Override
    protected void onInputChanged(CharSequence s) {
        // 输入内容交给聊天页做问题联想
        EventBus.getDefault().post(s.toString());
    }

    @Override
    protected Object newTextMessage(String text) {
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.setContent(text);
        // Stamped by getCurrentTime, in the same pattern that is30 parses.
        messageInfo.setTime(AudioRecoderUtils.getCurrentTime());
        messageInfo.setLocationQuestion(false);
        // 用户自己的消息（ChatAdapter 靠右显示）
        messageInfo.setType(2);
        return messageInfo;
    }
}

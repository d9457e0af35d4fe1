/*
 * Concrete input bar whose send button posts a MessageInfo holding the trimmed text, the current
 * time from Utils and a false location-question flag.
 */
package llbt.ccb.dxga.third.chat.widget;

import android.app.Activity;

import llbt.ccb.dxga.third.chat.enity.MessageInfo;
import llbt.ccb.dxga.third.chat.util.Utils;

/**
 * 聊天输入栏（见 BaseEmotionInputDetector），发送的文字以 MessageInfo 发给聊天页。
 */
public class EmotionInputDetector extends BaseEmotionInputDetector<EmotionInputDetector> {

    private EmotionInputDetector(Activity activity) {
        super(activity);
    }

    /**
     * The constructor is private, so instances come only from here, ready for the chained bind
     * calls.
     */
    public static EmotionInputDetector with(Activity activity) {
        return new EmotionInputDetector(activity);
    }

    @Override
    protected Object newTextMessage(String text) {
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.setContent(text);
        messageInfo.setTime(Utils.getCurrentTime());
        messageInfo.setLocationQuestion(false);
        return messageInfo;
    }
}

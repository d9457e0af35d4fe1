/*
 * Binds each MessageInfo into one chat-row layout: side by type, a date line, an optional voice
 * icon, and text that is a clickable span, a voice length or plain content. Bubble taps are
 * reported as adapter child clicks for the hosting page.
 */
package com.symetor.fintech.app.commons.chat.adapter;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symetor.fintech.app.commons.chat.R;
import com.symetor.fintech.app.commons.chat.enity.MessageInfo;

import java.util.List;

/**
 * 聊天消息列表：type 1（机器人）靠左，type 2（用户）靠右；语音消息显示语音图标，点气泡播放
 */
public class ChatAdapter extends BaseQuickAdapter<MessageInfo, BaseViewHolder> {

    public ChatAdapter(List<MessageInfo> data) {
        super(R.layout.item_commons_chat_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageInfo item) {
        // Only type 2 goes to the right; type 1 and any other value stay on the left.
        boolean right = item.getType() == 2;
        LinearLayout root = helper.getView(R.id.chat_item_root);
        root.setGravity(right ? Gravity.END : Gravity.START);
        helper.setText(R.id.chat_item_date, item.getTime());
        // A message counts as voice exactly when its file path is non-empty.
        boolean voice = !TextUtils.isEmpty(item.getFilepath());
        helper.setVisible(R.id.chat_item_voice, voice);
        if (voice) {
            helper.<android.widget.ImageView>getView(R.id.chat_item_voice)
                    .setImageResource(right ? R.mipmap.icon_voice_right3 : R.mipmap.icon_voice_left3);
        }
        TextView content = helper.getView(R.id.chat_item_content_text);
        // The span path needs both the flag and a built span; LinkMovementMethod is what lets the
        // ClickableSpans in it respond to taps.
        if (item.isSpan() && item.getBulider() != null) {
            content.setText(item.getBulider());
            content.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // Voice rows show the stored duration divided by 1000, followed by a double quote
            // mark, instead of the content.
            content.setText(voice ? item.getVoiceTime() / 1000 + "\"" : item.getContent());
        }
        helper.addOnClickListener(R.id.chat_item_layout_content);
    }
}

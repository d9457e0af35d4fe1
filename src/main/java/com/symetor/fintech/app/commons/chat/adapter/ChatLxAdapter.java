/*
 * Shows suggested questions as plain strings in the hot-word row layout. It starts empty and
 * registers no child clicks, so taps arrive through the adapter's item click listener.
 */
package com.symetor.fintech.app.commons.chat.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symetor.fintech.app.commons.chat.R;

/**
 * 输入联想的问题列表
 */
public class ChatLxAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ChatLxAdapter() {
        super(R.layout.item_commons_chat_hotword);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.text, item);
    }
}

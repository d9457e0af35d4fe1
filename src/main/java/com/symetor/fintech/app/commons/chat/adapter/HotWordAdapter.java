/*
 * Shows each MessageInfo's content in the hot-word row layout and registers that text view for
 * child clicks, so the page's child-click listener receives the tapped word. The adapter starts
 * with no data.
 */
package com.symetor.fintech.app.commons.chat.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symetor.fintech.app.commons.chat.R;
import com.symetor.fintech.app.commons.chat.enity.MessageInfo;

/**
 * 热词横向列表，点词（R.id.text）交给页面
 */
public class HotWordAdapter extends BaseQuickAdapter<MessageInfo, BaseViewHolder> {

    public HotWordAdapter() {
        super(R.layout.item_commons_chat_hotword);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageInfo item) {
        helper.setText(R.id.text, item.getContent());
        helper.addOnClickListener(R.id.text);
    }
}

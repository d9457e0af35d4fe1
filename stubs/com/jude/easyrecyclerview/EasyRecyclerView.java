// Stand-in for EasyRecyclerView 4.4 (com.jude.easyrecyclerview.EasyRecyclerView), written from this project's callers.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 调用方只用列表的 setLayoutManager/setAdapter/scrollToPosition/setOnScrollListener，故直接是 RecyclerView；
 * activity_chat 的 chat_list 由 ChatActivity（转为本类）与 DXChatActivity（转为 RecyclerView）共用。
 */
public class EasyRecyclerView extends RecyclerView {

    public EasyRecyclerView(Context context) {
        super(context);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Shows hot words as padded TextViews in a RecyclerView, each word taken from a MessageInfo's
 * content. Binding sets the word and installs a click listener that passes the word and its
 * position to the one optional listener set through addItemClickListener.
 */
package llbt.ccb.dxga.third.chat.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import llbt.ccb.dxga.third.chat.enity.MessageInfo;

/**
 * 聊天页顶部横向的热词，点一个就把这个词当问题发出
 */
public class HotWordAdapter extends RecyclerArrayAdapter<MessageInfo> {

    public interface onItemClickListener {
        void onItem(String text, int position);
    }

    /**
     * Bound to the Looper of the thread that constructs the adapter, so construction needs a
     * Looper thread such as the main thread.
     */
    public Handler handler = new Handler();
    private onItemClickListener onItemClickListener;

    public HotWordAdapter(Context context) {
        super(context);
    }

    public void addItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // 8 dp in pixels, e.g. 16 at density 2.0, so top and bottom get 8 px.
        int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad / 2, pad, pad / 2);
        // An empty anonymous holder only wraps the TextView; binding reads holder.itemView
        // directly.
        return new BaseViewHolder<MessageInfo>(textView) {
        };
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // Null content shows as empty text, and a tap then passes null as the word.
        final String text = getItem(position).getContent();
        TextView textView = (TextView) holder.itemView;
        textView.setText(text);
        // The listener is replaced on each bind, so a recycled view reports its current word and
        // position.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItem(text, position);
                }
            }
        });
    }
}

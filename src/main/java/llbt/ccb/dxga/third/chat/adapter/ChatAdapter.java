/*
 * Renders chat messages in a RecyclerView through the easyrecyclerview array adapter. Every row is
 * a horizontal LinearLayout built in code, holding a voice icon followed by a text view. Binding
 * picks the side by message type: type 2 goes to the end and any other type to the start. Messages
 * with a file path show the icon and their length in seconds; others show either a prepared
 * spannable or the content parsed as HTML. Taps go to the one optional listener set through
 * addItemClickListener.
 */
package llbt.ccb.dxga.third.chat.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.third.chat.enity.MessageInfo;

/**
 * 聊天消息列表：客服消息靠左，用户消息靠右；有录音文件的消息显示语音图标
 */
public class ChatAdapter extends RecyclerArrayAdapter<MessageInfo> {

    /**
     * Row tap callbacks. onVoiceClick receives the tapped icon view together with the position.
     */
    public interface onItemClickListener {
        void onHeaderClick(int position);

        void onImageClick(View view, int position);

        void onVoiceClick(ImageView imageView, int position);
    }

    // 语音动画等延时任务，页面滚动/退出时清掉
    public Handler handler = new Handler();
    private onItemClickListener onItemClickListener;

    public ChatAdapter(Context context) {
        super(context);
    }

    public void addItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row starts as an empty LinearLayout that MessageHolder fills. viewType is ignored
        // because one layout serves both sides.
        return new MessageHolder(new LinearLayout(parent.getContext()));
    }

    /**
     * Casts to MessageHolder, the only holder type created here, so that bind also receives the
     * position.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ((MessageHolder) holder).bind(getItem(position), position);
    }

    class MessageHolder extends BaseViewHolder<MessageInfo> {

        private final LinearLayout root;
        private final TextView content;
        private final ImageView voice;

        MessageHolder(LinearLayout root) {
            super(root);
            this.root = root;
            // 10 dp in pixels, e.g. 20 at density 2.0. Rows get half of it above and below; the
            // text gets all of it on every side.
            int pad = (int) (10 * root.getResources().getDisplayMetrics().density);
            // The root is created without a parent, so its params are set here to span the full
            // width; otherwise gravity could not move the content to either edge.
            root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.setPadding(pad, pad / 2, pad, pad / 2);
            content = new TextView(root.getContext());
            content.setPadding(pad, pad, pad, pad);
            // Lets links inside the HTML or spannable text respond to taps.
            content.setMovementMethod(LinkMovementMethod.getInstance());
            voice = new ImageView(root.getContext());
            // The icon is added before the text, so it sits on the leading side of the text on
            // both sides of the chat.
            root.addView(voice);
            root.addView(content);
        }

        void bind(MessageInfo info, final int position) {
            // Any type other than 2, including 1, is laid out on the start side.
            boolean mine = info.getType() == 2;
            root.setGravity(mine ? Gravity.END : Gravity.START);
            // A non-null file path marks a voice message, and its text shows the duration instead
            // of the content.
            if (info.getFilepath() != null) {
                voice.setVisibility(View.VISIBLE);
                voice.setImageResource(mine ? R.mipmap.icon_voice_right3 : R.mipmap.icon_voice_left3);
                // Replaced on every bind, so a recycled row reports its current position.
                voice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onVoiceClick(voice, position);
                        }
                    }
                });
                // voiceTime is divided with long integer math, so 2500 shows as 2" and anything
                // under 1000 shows as 0".
                content.setText(info.getVoiceTime() / 1000 + "\"");
            } else {
                // The icon keeps its earlier click listener but is hidden, so it cannot be tapped.
                voice.setVisibility(View.GONE);
                // A span message without a builder falls back to the HTML content below.
                if (info.isSpan() && info.getBulider() != null) {
                    content.setText(info.getBulider());
                } else {
                    // Null content shows as empty text instead of being passed to Html.fromHtml.
                    content.setText(info.getContent() == null ? "" : Html.fromHtml(info.getContent()));
                }
            }
        }
    }
}

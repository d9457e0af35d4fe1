/*
 * A plain holder for one chat message, read by ChatAdapter and HotWordAdapter. ChatAdapter picks
 * the side from type and treats a non-null filepath as a voice message showing voiceTime.
 * Otherwise it shows bulider when span is set and bulider is non-null, falling back to content
 * parsed as HTML. HotWordAdapter reads only content. Time, header, imageUrl, sendState and
 * locationQuestion are only stored and returned here.
 */
package llbt.ccb.dxga.third.chat.enity;

import android.text.SpannableStringBuilder;

/**
 * 一条聊天消息。type 1 为客服（左侧），2 为用户（右侧）；
 * span 为 true 时显示 bulider 里带点击的文字，否则按 HTML 显示 content。
 */
public class MessageInfo {

    private int type;
    private String content;
    private String time;
    private String header;
    private String imageUrl;
    /**
     * Any non-null value, even an empty string, makes ChatAdapter render a voice row.
     */
    private String filepath;
    /**
     * ChatAdapter shows this as whole seconds after dividing by 1000, dropping the remainder; 3999
     * shows as 3.
     */
    private long voiceTime;
    /**
     * A bare int whose values this class gives no meaning to.
     */
    private int sendState;
    private boolean span;
    /**
     * Spelled bulider in the field and its accessors. ChatAdapter uses it only when span is true.
     */
    private SpannableStringBuilder bulider;
    private boolean locationQuestion;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public long getVoiceTime() {
        return voiceTime;
    }

    public void setVoiceTime(long voiceTime) {
        this.voiceTime = voiceTime;
    }

    public int getSendState() {
        return sendState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public boolean isSpan() {
        return span;
    }

    public void setSpan(boolean span) {
        this.span = span;
    }

    public SpannableStringBuilder getBulider() {
        return bulider;
    }

    public void setBulider(SpannableStringBuilder bulider) {
        this.bulider = bulider;
    }

    public boolean isLocationQuestion() {
        return locationQuestion;
    }

    public void setLocationQuestion(boolean locationQuestion) {
        this.locationQuestion = locationQuestion;
    }
}

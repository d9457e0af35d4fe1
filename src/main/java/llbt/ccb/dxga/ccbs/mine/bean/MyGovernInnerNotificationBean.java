/*
 * Holds one government or system notification as an id, a title and a publish time, all strings.
 * Fsx14001Data lists these beans.
 */
package llbt.ccb.dxga.ccbs.mine.bean;

/**
 * 政务通知/系统消息
 */
public class MyGovernInnerNotificationBean {
    private String noticeId;
    private String title;
    /**
     * Kept as text with no date parsing.
     */
    private String pubTime;

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPubTime() {
        return pubTime;
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }
}

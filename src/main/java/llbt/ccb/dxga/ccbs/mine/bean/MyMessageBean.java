/*
 * Holds one message or affairs entry as title, time and content strings. MyAffairsListAdapter
 * reads all three and shows "--" for a null or empty title.
 */
package llbt.ccb.dxga.ccbs.mine.bean;

/**
 * 消息/事项列表项
 */
public class MyMessageBean {
    private String title;
    private String time;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

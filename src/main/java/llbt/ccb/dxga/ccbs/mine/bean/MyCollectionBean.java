/*
 * Holds one saved news item for display: a title and a time string, each with a plain getter and
 * setter.
 */
package llbt.ccb.dxga.ccbs.mine.bean;

/**
 * 资讯收藏项
 */
public class MyCollectionBean {
    private String title;
    private String time;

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
}

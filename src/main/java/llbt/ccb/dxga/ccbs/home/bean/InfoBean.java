/*
 * One news list entry: news_title, news_id, publish_time, thumbnail_url and detailId, all strings
 * stored as received.
 */
package llbt.ccb.dxga.ccbs.home.bean;

/**
 * 首页资讯列表项
 */
public class InfoBean {
    private String news_title;
    /**
     * news_id and detailId are separate identifiers; this class does not relate them.
     */
    private String news_id;
    /**
     * Kept as text; nothing here parses or formats the time.
     */
    private String publish_time;
    /**
     * A URL string that may be null; nothing here checks it before use.
     */
    private String thumbnail_url;
    private String detailId;

    public String getNews_title() {
        return news_title;
    }

    public void setNews_title(String news_title) {
        this.news_title = news_title;
    }

    public String getNews_id() {
        return news_id;
    }

    public void setNews_id(String news_id) {
        this.news_id = news_id;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }
}

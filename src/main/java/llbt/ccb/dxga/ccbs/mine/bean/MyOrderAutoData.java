/*
 * Serves two roles. As an order list entry it uses id, title, time and type; as a detail row it
 * uses lable and content. All six fields are independent strings, and MyOrderDetailViewAdapter
 * reads only lable and content, so the other four can stay null on detail rows.
 */
package llbt.ccb.dxga.ccbs.mine.bean;

/**
 * 订单列表项及订单详情的标签/内容行
 */
public class MyOrderAutoData {
    private String id;
    private String title;
    private String time;
    private String type;
    /**
     * Spelled lable throughout, including getLable and setLable.
     */
    private String lable;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

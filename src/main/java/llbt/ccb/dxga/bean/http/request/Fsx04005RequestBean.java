/*
 * Holds the keyword and collection_type strings for the fsx04005 query; both stay null until set.
 */
package llbt.ccb.dxga.bean.http.request;

/**
 * 收藏列表 fsx04005 的请求参数
 */
public class Fsx04005RequestBean {

    private String keyword;
    private String collection_type;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getCollection_type() {
        return collection_type;
    }

    public void setCollection_type(String collection_type) {
        this.collection_type = collection_type;
    }
}

/*
 * Plain bean for the fsx03011 search request: type, keyword and regn_code, all strings left null
 * until set.
 */
package llbt.ccb.dxga.bean.http.request;

/**
 * 全局搜索 fsx03011 的请求参数
 */
public class Fsx03011RequestBean {

    private String type;
    private String keyword;
    private String regn_code;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getRegn_code() {
        return regn_code;
    }

    public void setRegn_code(String regn_code) {
        this.regn_code = regn_code;
    }
}

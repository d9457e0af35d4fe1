/*
 * A query filter of six independent strings: region, department, keyword, subject code, handling
 * way and service object. Every setter stores its argument as given, and the class does no
 * validation.
 */
package llbt.ccb.dxga.bean.http.request;

public class Fsx03007RequestBean {

    private String regn_code;//区域代码
    private String org_code;//部门代码
    private String keyword;//关键字，则关键字与区域部门两两成对
    private String subject_id;//事项代码
    /**
     * The codes are strings, so callers pass "1", "2" or "3" rather than an int; any other string
     * is stored unchanged.
     */
    private String handleWay;//申办方式(1：网上申办 2：窗口申办 3：全部)
    /**
     * This is also a string code, "1" or "2", and nothing here rejects other values or null.
     */
    private String service_obj;//服务对象(1：企业 2：个人)

    public String getRegn_code() {
        return regn_code;
    }

    public void setRegn_code(String regn_code) {
        this.regn_code = regn_code;
    }

    public String getOrg_code() {
        return org_code;
    }

    public void setOrg_code(String org_code) {
        this.org_code = org_code;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public String getHandleWay() {
        return handleWay;
    }

    public void setHandleWay(String handleWay) {
        this.handleWay = handleWay;
    }

    public String getService_obj() {
        return service_obj;
    }

    public void setService_obj(String service_obj) {
        this.service_obj = service_obj;
    }
}

/*
 * Stores one service item's display and routing data as strings: names, ids, an icon URL, a link
 * URL, type codes and flags. Most fields are public, so they can be read or written directly as
 * well as through the accessors, and setters are not the only way values change. Only type and
 * detailid are private, reachable solely through getType/setType and getDetailid/setDetailid.
 */
package llbt.ccb.dxga.ccbs.home.bean;

import java.io.Serializable;

public class ItemBean implements Serializable{
    private String type;
    /**
     * This is a public field, so direct writes bypass setMatter_name, and code that needs to see
     * every change cannot rely on the setter.
     */
    public String matter_name;

    private String detailid;
    /**
     * oprgday_prd is kept as a string with no numeric parsing, so any format passes through.
     */
    public String oprgday_prd;
    /**
     * sort_code is a string, so ordering by its raw value is lexical: "10" sorts before "9".
     */
    public String sort_code;
    public String url;
    public String id;
    public String matter_id;
    public String matter_icon_url;
    public String matter_type;
    public String serviceObj;
    /**
     * loginFlag, visitFlag and inlineApply are raw strings that nothing here parses, so
     * comparisons must use the exact text values.
     */
    public String loginFlag;
    public String short_matter_name;
    public String visitFlag;
    public String inlineApply;


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDetailid() {
        return detailid;
    }

    public void setDetailid(String detailid) {
        this.detailid = detailid;
    }

    public String getMatter_name() {
        return matter_name;
    }

    public void setMatter_name(String matter_name) {
        this.matter_name = matter_name;
    }

    public String getOprgday_prd() {
        return oprgday_prd;
    }

    public void setOprgday_prd(String oprgday_prd) {
        this.oprgday_prd = oprgday_prd;
    }

    public String getSort_code() {
        return sort_code;
    }

    public void setSort_code(String sort_code) {
        this.sort_code = sort_code;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMatter_id() {
        return matter_id;
    }

    public void setMatter_id(String matter_id) {
        this.matter_id = matter_id;
    }

    public String getMatter_type() {
        return matter_type;
    }

    public void setMatter_type(String matter_type) {
        this.matter_type = matter_type;
    }

    public String getServiceObj() {
        return serviceObj;
    }

    public void setServiceObj(String serviceObj) {
        this.serviceObj = serviceObj;
    }

    public String getLoginFlag() {
        return loginFlag;
    }

    public void setLoginFlag(String loginFlag) {
        this.loginFlag = loginFlag;
    }

    public String getShort_matter_name() {
        return short_matter_name;
    }

    public void setShort_matter_name(String short_matter_name) {
        this.short_matter_name = short_matter_name;
    }

    public String getMatter_icon_url() {
        return matter_icon_url;
    }

    public void setMatter_icon_url(String matter_icon_url) {
        this.matter_icon_url = matter_icon_url;
    }

    public String getVisitFlag() {
        return visitFlag;
    }

    public void setVisitFlag(String visitFlag) {
        this.visitFlag = visitFlag;
    }

    public String getInlineApply() {
        return inlineApply;
    }

    public void setInlineApply(String inlineApply) {
        this.inlineApply = inlineApply;
    }


}

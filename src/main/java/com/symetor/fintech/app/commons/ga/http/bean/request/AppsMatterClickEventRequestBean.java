/*
 * Collects the eight values of a matter click record one by one through setters. Only
 * rel_matter_mode also has a getter, so the other values are read from the public fields.
 */
package com.symetor.fintech.app.commons.ga.http.bean.request;

/**
 * 事项点击记录请求
 */
public class AppsMatterClickEventRequestBean {
    /**
     * There is no constructor, so each field stays null until its setter runs, and any value that
     * is never set goes out as null.
     */
    public String keywords;
    public String search_type;
    public String businessId;
    public String rel_matter_mode;
    public String standard_matter;
    public String member_id;
    public String ip_address;
    public String unit_type;

    public String getRel_matter_mode() {
        return rel_matter_mode;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setSearch_type(String search_type) {
        this.search_type = search_type;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setRel_matter_mode(String rel_matter_mode) {
        this.rel_matter_mode = rel_matter_mode;
    }

    public void setStandard_matter(String standard_matter) {
        this.standard_matter = standard_matter;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }

    public void setUnit_type(String unit_type) {
        this.unit_type = unit_type;
    }
}

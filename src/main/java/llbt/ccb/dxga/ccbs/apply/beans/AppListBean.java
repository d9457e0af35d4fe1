/*
 * Serializable data holder for one entry of an AppBean's applist, with private string fields each
 * exposed through a getter and setter. It holds the entry's codes, name, fee type, icon, id, sort
 * code, url and detail id, plus three text flags.
 */
package llbt.ccb.dxga.ccbs.apply.beans;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance travel through Java serialization, such as an Android
 * Bundle or Intent extra, and every field is a String, which is itself serializable.
 */
public class AppListBean implements Serializable {
    private String app_code;
    private String app_name;
    private String fee_type;
    private String icon;
    private String id;
    private String sort_code;
    private String url;
    private String detailId;
    /**
     * These flags are strings rather than booleans, so callers compare text values, and a field
     * never set stays null instead of false.
     */
    private String inlineApply;
    private String loginFlag;
    private String visitFlag;

    public String getApp_code() {
        return app_code;
    }

    public void setApp_code(String app_code) {
        this.app_code = app_code;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getFee_type() {
        return fee_type;
    }

    public void setFee_type(String fee_type) {
        this.fee_type = fee_type;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getInlineApply() {
        return inlineApply;
    }

    public void setInlineApply(String inlineApply) {
        this.inlineApply = inlineApply;
    }

    public String getLoginFlag() {
        return loginFlag;
    }

    public void setLoginFlag(String loginFlag) {
        this.loginFlag = loginFlag;
    }

    public String getVisitFlag() {
        return visitFlag;
    }

    public void setVisitFlag(String visitFlag) {
        this.visitFlag = visitFlag;
    }
}

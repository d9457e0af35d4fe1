/*
 * Serializable record of one service as the service loaders receive it: string fields with plain
 * getters and setters, none of which checks its value. Two methods add rules on read.
 * getSplicingParameters never returns null. generateAffairUrl picks the page to open, preferring
 * the service's own url and otherwise building one from the current H5 base url and matter_id. The
 * built address reads Hosts at call time, so it follows whichever environment is active then.
 */
package com.symetor.fintech.app.commons.ga.http.bean.response;

import com.symetor.fintech.app.commons.ga.http.constant.Hosts;

import java.io.Serializable;

/**
 * A service ("matter") as the service loaders (ServiceLoadUtil and the LoadServicePresenters) take it.
 */
public class ServiceInfoResponseBean implements Serializable {
    private String id;
    /**
     * Used only when url is missing: generateAffairUrl puts it into the built address, where a
     * null value appears as the text "null".
     */
    private String matter_id;
    private String matter_name;
    /**
     * The service's own page address; null or empty makes generateAffairUrl fall back to the
     * matter_id page.
     */
    private String url;
    private String type;
    private String inlineApply;
    private String loginFlag;
    private String visitFlag;
    private String serviceObj;
    private String businessId;
    private String basicCode;
    private String relMatterMode;
    private String isStandardMatter;
    private String recId;
    private String relRecId;
    private String source;
    /**
     * Stored as given, null included; only the getter maps null to an empty string.
     */
    private String splicingParameters;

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

    public String getMatter_name() {
        return matter_name;
    }

    public void setMatter_name(String matter_name) {
        this.matter_name = matter_name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getServiceObj() {
        return serviceObj;
    }

    public void setServiceObj(String serviceObj) {
        this.serviceObj = serviceObj;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBasicCode() {
        return basicCode;
    }

    public void setBasicCode(String basicCode) {
        this.basicCode = basicCode;
    }

    public String getRelMatterMode() {
        return relMatterMode;
    }

    public void setRelMatterMode(String relMatterMode) {
        this.relMatterMode = relMatterMode;
    }

    public String getIsStandardMatter() {
        return isStandardMatter;
    }

    public void setIsStandardMatter(String isStandardMatter) {
        this.isStandardMatter = isStandardMatter;
    }

    public String getRecId() {
        return recId;
    }

    public void setRecId(String recId) {
        this.recId = recId;
    }

    public String getRelRecId() {
        return relRecId;
    }

    public void setRelRecId(String relRecId) {
        this.relRecId = relRecId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * 打开地址后要拼接的参数；没有时为空串（调用处直接接在地址后）
     */
    public String getSplicingParameters() {
        // Null becomes "" so a caller can append the result straight to an address; an empty or
        // blank stored value comes back unchanged.
        return splicingParameters == null ? "" : splicingParameters;
    }

    public void setSplicingParameters(String splicingParameters) {
        this.splicingParameters = splicingParameters;
    }

    /**
     * Page of the service: its own url, else the service page of the H5 site for its matter id.
     */
    public String generateAffairUrl() {
        // A url made only of spaces is not empty, so it is returned as is.
        if (url != null && !url.isEmpty()) {
            return url;
        }
        // Example: with a base url "<base>#/" and matter_id "42" this gives
        // "<base>#/service?&matterid=42"; the base url is read from Hosts on each call.
        return Hosts.getInstance().getBaseUrl() + "service?&matterid=" + matter_id;
    }
}

/*
 * Holds one recommended item. It shares most field names with the item bean but stores
 * matter_icon, tms and tenant in place of an icon URL, and adds businessId. All fields are private
 * and exposed through plain accessors with no checks. Unlike the other beans in this package it
 * does not implement Serializable, so writing an instance through Java serialization raises
 * NotSerializableException.
 */
package llbt.ccb.dxga.ccbs.home.bean;

public class RecommonBean {
    /**
     * 推荐事项ID
     */
    private String id;
    private String url;
    private String detailid;
    private String matter_id;//"事项ID"
    /**
     * tms is a primitive long, unlike the other fields, so an unset value reads 0 rather than
     * null.
     */
    private long tms;
    private String matter_name;//"事项名称"
    private String matter_icon;//"事项图标名称"
    private String matter_type;//"事项类型"
    private String tenant;//"租户"
    private String type;
    /**
     * oprgday_prd has no getter or setter in this class, so only code that reads or writes fields
     * directly can fill or read it.
     */
    private String oprgday_prd;
    private String inlineApply;
    private String serviceObj;
    private String short_matter_name;
    private String loginFlag;
    /**
     * sort_code is a String, so comparing raw values orders them lexically: "10" comes before "9".
     */
    private String sort_code;
    private String visitFlag;


    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    /**
     * This field is declared after its accessors, which has no effect in Java; it is an ordinary
     * private field like the rest.
     */
    private String businessId;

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

    public String getDetailid() {
        return detailid;
    }

    public void setDetailid(String detailid) {
        this.detailid = detailid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMatter_icon() {
        return matter_icon;
    }

    public void setMatter_icon(String matter_icon) {
        this.matter_icon = matter_icon;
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

    public String getMatter_type() {
        return matter_type;
    }

    public void setMatter_type(String matter_type) {
        this.matter_type = matter_type;
    }

    public String getShort_matter_name() {
        return short_matter_name;
    }

    public void setShort_matter_name(String short_matter_name) {
        this.short_matter_name = short_matter_name;
    }

    public String getSort_code() {
        return sort_code;
    }

    public void setSort_code(String sort_code) {
        this.sort_code = sort_code;
    }

    public String getTenant() {
        return tenant;
    }

    public void setTenant(String tenant) {
        this.tenant = tenant;
    }

    public String getInlineApply() {
        return inlineApply;
    }

    public void setInlineApply(String inlineApply) {
        this.inlineApply = inlineApply;
    }

    public String getVisitFlag() {
        return visitFlag;
    }

    public void setVisitFlag(String visitFlag) {
        this.visitFlag = visitFlag;
    }

    public String getLoginFlag() {
        return loginFlag;
    }

    public void setLoginFlag(String loginFlag) {
        this.loginFlag = loginFlag;
    }

    public String getServiceObj() {
        return serviceObj;
    }

    public void setServiceObj(String serviceObj) {
        this.serviceObj = serviceObj;
    }

    public long getTms() {
        return tms;
    }

    public void setTms(long tms) {
        this.tms = tms;
    }
}

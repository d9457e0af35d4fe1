/*
 * Holds one jurisdiction record as Strings with getters and setters: codes and names for the
 * region, its parent and the organisation, plus tenant, last transaction time, and a type id and
 * name. It does not implement Serializable, unlike the response beans beside it, so it cannot go
 * into an Intent extra as it is.
 */
package llbt.ccb.dxga.ccbs.service.bean;

public class RegnnmData {
    /**
     * The explicit null matches the default for String fields, so every field starts null whether
     * or not it has an initializer.
     */
    String orgcode=null;//组织机构代码
    String orgname=null;//组织机构代码名称
    String tenant=null;//租户号
    /**
     * Stored as text, not as the long that ApproveResponse.LIST2Bean uses for tms, so it must be
     * parsed before any arithmetic.
     */
    String tms=null;//最后一次交易时间
    String regnCode; //辖区码
    String regnNm;//辖区名称
    String super_regn_code;//上级辖区简码
    String TYPE_ID=null;
    String TYPE_NAME=null;

    public String getTYPE_ID() {
        return TYPE_ID;
    }

    public void setTYPE_ID(String TYPE_ID) {
        this.TYPE_ID = TYPE_ID;
    }

    public String getTYPE_NAME() {
        return TYPE_NAME;
    }

    public void setTYPE_NAME(String TYPE_NAME) {
        this.TYPE_NAME = TYPE_NAME;
    }

    public String getOrgcode() {
        return orgcode;
    }

    public void setOrgcode(String orgcode) {
        this.orgcode = orgcode;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getTenant() {
        return tenant;
    }

    public void setTenant(String tenant) {
        this.tenant = tenant;
    }

    public String getTms() {
        return tms;
    }

    public void setTms(String tms) {
        this.tms = tms;
    }

    public String getRegnNm() {
        return regnNm;
    }

    public void setRegnNm(String regnNm) {
        this.regnNm = regnNm;
    }

    public String getRegnCode() {
        return regnCode;
    }

    public void setRegnCode(String regnCode) {
        this.regnCode = regnCode;
    }

    public String getSuper_regn_code() {
        return super_regn_code;
    }

    public void setSuper_regn_code(String super_regn_code) {
        this.super_regn_code = super_regn_code;
    }
}

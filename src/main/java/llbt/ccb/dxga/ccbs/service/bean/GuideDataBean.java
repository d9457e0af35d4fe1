/*
 * Holds three package-private String fields, subject_id, regn_code and org_code, each null until
 * set, with a getter and setter apiece. The class does not implement Serializable.
 */
package llbt.ccb.dxga.ccbs.service.bean;

public class GuideDataBean {
    String subject_id;
    String regn_code;
    String org_code;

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

    public String getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }
}

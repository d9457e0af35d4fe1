/*
 * Builds an enterprise authentication update. The seven personal certificate values and three
 * corporate values come from the constructor, and sex is added afterwards through its setter.
 */
package com.symetor.fintech.app.commons.ga.http.bean.request;

/**
 * 企业认证信息更新请求
 */
public class GspUc20004RequestBean {
    public String authType;
    public String name;
    public String nation;
    public String certType;
    public String certNo;
    public String certeffDate;
    public String certexpDate;
    public String corpName;
    public String creditCode;
    public String corpType;
    public String sex;

    /**
     * Takes ten string parameters in field order: the personal values come first, then corpName,
     * creditCode and corpType.
     */
    public GspUc20004RequestBean(String authType, String name, String nation, String certType, String certNo, String certeffDate, String certexpDate, String corpName, String creditCode, String corpType) {
        this.authType = authType;
        this.name = name;
        this.nation = nation;
        this.certType = certType;
        this.certNo = certNo;
        this.certeffDate = certeffDate;
        this.certexpDate = certexpDate;
        this.corpName = corpName;
        this.creditCode = creditCode;
        this.corpType = corpType;
    }

    /**
     * sex is not a constructor argument, so it stays null unless this setter is called.
     */
    public void setSex(String sex) {
        this.sex = sex;
    }
}

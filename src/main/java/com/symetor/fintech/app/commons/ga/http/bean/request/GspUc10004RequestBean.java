/*
 * Builds a real-name information update: seven values come from the constructor, and sex and
 * cardNo are added afterwards through setters.
 */
package com.symetor.fintech.app.commons.ga.http.bean.request;

/**
 * 更新实名认证信息请求
 */
public class GspUc10004RequestBean {
    public String authType;
    public String name;
    public String nation;
    public String certType;
    public String certNo;
    public String certeffDate;
    public String certexpDate;
    public String sex;
    public String cardNo;

    public GspUc10004RequestBean(String authType, String name, String nation, String certType, String certNo, String certeffDate, String certexpDate) {
        this.authType = authType;
        this.name = name;
        this.nation = nation;
        this.certType = certType;
        this.certNo = certNo;
        this.certeffDate = certeffDate;
        this.certexpDate = certexpDate;
    }

    /**
     * sex and cardNo are not constructor arguments, so each stays null unless its setter runs.
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}

/*
 * Carries a user's name, certificate number, two phone numbers, real-name level and account id as
 * read by fastjson, with each field's JSON key set by annotation. userRealLvl starts as RC00, so a
 * payload without that key still leaves a level value rather than null. The only logic is
 * getPhone, which picks which of the two phone numbers callers should use.
 */
package llbt.ccb.dxga.ccbs.login.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

public class Uc00003Data {
    //用户姓名
    @JSONField(name = "userName")
    private java.lang.String userName;
    //证件号码
    @JSONField(name = "certNo")
    private java.lang.String certNo;
    //用户联系方式
    @JSONField(name = "contactMobile")
    private java.lang.String contactMobile;
    //用户手机号码
    @JSONField(name = "userMobile")
    private java.lang.String userMobile;
    //用户实名等级
    @JSONField(name = "userRealLvl")
    private String userRealLvl = "RC00";
    //用户唯一标识
    @JSONField(name = "loginAccountId")
    private String loginAccountId;
    public java.lang.String getCertNo() {
        return certNo;
    }

    @JSONField(name = "certno")
    public void setCertNo(java.lang.String certNo) {
        this.certNo = certNo;
    }
    public java.lang.String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(java.lang.String contactMobile) {
        this.contactMobile = contactMobile;
    }
    public java.lang.String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(java.lang.String userMobile) {
        this.userMobile = userMobile;
    }
    public java.lang.String getUserName() {
        return userName;
    }

    public void setUserName(java.lang.String userName) {
        this.userName = userName;
    }
    public String getUserRealLvl() {
        return userRealLvl;
    }

    public void setUserRealLvl(String userRealLvl) {
        this.userRealLvl = userRealLvl;
    }
    /**
     * 有联系方式获取联系方式，否则返回手机号码
     */
    public String getPhone() {
        // TextUtils.isEmpty treats both null and "" as empty, so contactMobile wins only when it
        // has at least one character. For example, contactMobile "" with userMobile set returns
        // userMobile, and when both are empty userMobile comes back as stored, possibly null.
        if (!TextUtils.isEmpty(contactMobile)) {
            return contactMobile;
        }
        return userMobile;
    }

    public String getLoginAccountId() {
        return loginAccountId;
    }

    public void setLoginAccountId(String loginAccountId) {
        this.loginAccountId = loginAccountId;
    }
}

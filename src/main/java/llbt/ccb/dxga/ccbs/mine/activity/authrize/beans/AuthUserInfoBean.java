/*
 * Holds an authorized user's id card, true name, mobile, user id and user name, all as strings
 * with plain getters and setters.
 */
package llbt.ccb.dxga.ccbs.mine.activity.authrize.beans;

/**
 * 被授权人信息
 */
public class AuthUserInfoBean {
    private String idcard;
    private String truename;
    private String mobile;
    /**
     * user_id and user_name keep their underscores, and their accessors carry the same names.
     */
    private String user_id;
    private String user_name;

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getTruename() {
        return truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}

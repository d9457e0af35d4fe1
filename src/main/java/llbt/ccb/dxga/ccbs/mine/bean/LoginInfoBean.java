/*
 * Holds the user name of a linked login account, with a plain getter and setter.
 */
package llbt.ccb.dxga.ccbs.mine.bean;

/**
 * 关联登录账号
 */
public class LoginInfoBean {
    private String linkUserName;

    public String getLinkUserName() {
        return linkUserName;
    }

    public void setLinkUserName(String linkUserName) {
        this.linkUserName = linkUserName;
    }
}

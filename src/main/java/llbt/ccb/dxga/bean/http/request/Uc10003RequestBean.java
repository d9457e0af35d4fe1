/*
 * Holds agentId and loginNo; the class is public and not final, so subclasses inherit both fields
 * with these accessors.
 */
package llbt.ccb.dxga.bean.http.request;

/**
 * 用户信息 uc10003 的请求参数，Uc20003RequestBean 继承它
 */
public class Uc10003RequestBean {

    private String agentId;
    private String loginNo;

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getLoginNo() {
        return loginNo;
    }

    public void setLoginNo(String loginNo) {
        this.loginNo = loginNo;
    }
}

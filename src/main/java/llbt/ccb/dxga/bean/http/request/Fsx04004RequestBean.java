/*
 * Carries only member_id, a string that stays null until set.
 */
package llbt.ccb.dxga.bean.http.request;

/**
 * 地址列表 fsx04004 的请求参数
 */
public class Fsx04004RequestBean {

    private String member_id;

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }
}

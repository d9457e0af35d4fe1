/*
 * Identifies one stored shipping address by postid together with the owning member_id, the same
 * two keys that Fsx04001RequestBean carries.
 */
package llbt.ccb.dxga.bean.http.request;

public class Fsx04003RequestBean {

    //收货地址编号
    private String postid;
    //会员ID
    private String member_id;


    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getPostid() {
        return postid;
    }

    public void setPostid(String postid) {
        this.postid = postid;
    }
}

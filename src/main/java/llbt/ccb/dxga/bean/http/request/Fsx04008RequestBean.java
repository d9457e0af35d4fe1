/*
 * A serializable request that pairs a member number with an integral exchange code, both plain
 * strings.
 */
package llbt.ccb.dxga.bean.http.request;

import java.io.Serializable;

public class Fsx04008RequestBean implements Serializable {

    //会员号
    private String memberid;
    //兑换积分编码
    private String integral_code;

    public String getIntegral_code() {
        return integral_code;
    }

    public void setIntegral_code(String integral_code) {
        this.integral_code = integral_code;
    }

    public String getMemberid() {
        return memberid;
    }

    public void setMemberid(String memberid) {
        this.memberid = memberid;
    }

}

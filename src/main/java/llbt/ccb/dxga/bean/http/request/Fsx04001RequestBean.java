/*
 * Describes one member's shipping address: a tag, recipient name, phone, street address, postcode,
 * default flag, three region codes and an address ID. All eleven fields are strings with plain
 * getters and setters, and nothing is validated or normalised.
 */
package llbt.ccb.dxga.bean.http.request;

public class Fsx04001RequestBean {

    private String address_tag;//地址标签
    /**
     * The name is member_id here and in Fsx04003RequestBean but memberid in Fsx04008RequestBean,
     * so the property name differs between these requests.
     */
    private String member_id;//会员号
    private String postname;//收件人姓名
    private String tel;//电话
    private String address;//地址
    private String postcode;//邮编
    /**
     * The default flag is a string, not a boolean, so callers must agree on its text values;
     * nothing here checks it.
     */
    private String isdefault;//是否默认地址
    private String prov_code;//省代码
    private String cnty_code;//市代码
    private String city_code;//县代码
    /**
     * It has the same name and type as Fsx04003RequestBean.postid, so both requests identify an
     * address the same way.
     */
    private String postid;//收货地址编号

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getPostname() {
        return postname;
    }

    public void setPostname(String postname) {
        this.postname = postname;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAddress_tag() {
        return address_tag;
    }

    public void setAddress_tag(String address_tag) {
        this.address_tag = address_tag;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(String isdefault) {
        this.isdefault = isdefault;
    }

    public String getProv_code() {
        return prov_code;
    }

    public void setProv_code(String prov_code) {
        this.prov_code = prov_code;
    }

    public String getCnty_code() {
        return cnty_code;
    }

    public void setCnty_code(String cnty_code) {
        this.cnty_code = cnty_code;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getPostid() {
        return postid;
    }

    public void setPostid(String postid) {
        this.postid = postid;
    }
}

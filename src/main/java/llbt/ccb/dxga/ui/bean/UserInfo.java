/*
 * Holds a user's account, identity, contact, social-account and bound-card data, and fastjson
 * @JSONField names map JSON keys onto fields and setters. Several getters choose between two
 * sources instead of returning their own field. When user_type is 20, getCertType, getTruename and
 * getIdcard return the legal-person values, getMobile prefers a non-empty contactMobile, and
 * getIs_Auth maps the stored level to 01 or 00. user_type must therefore be set before those
 * getters give the intended value.
 */
package llbt.ccb.dxga.ui.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserInfo {
    private String certType;

    /**
     * Worked example: with user_type 20, certType A and legalCertType B, this returns B. With 10,
     * 0 or any other type it returns A.
     */
    public String getCertType() {

        if (10 == getUser_Type()) {
            return certType;
        }
        if (20 == getUser_Type()) {
            return legalCertType;
        }

        return certType;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public String getLegalCertType() {
        return legalCertType;
    }

    public void setLegalCertType(String legalCertType) {
        this.legalCertType = legalCertType;
    }

    public String getLegalName() {
        return legalName;
    }

    public void setLegalName(String legalName) {
        this.legalName = legalName;
    }

    private String legalCertType;
    private String legalName;
    /**
     * Both region fields start with fixed defaults and keep them until setAreaName or setAreaCode
     * replaces them.
     */
    private String areaName = "\u5927\u5174\u533a";//用户所在区域

    private String areaCode = "110000000000";

    public String getAreaName() {
        return areaName;
    }


    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public int getCentnum() {
        return centnum;
    }

    public void setCentnum(int centnum) {
        this.centnum = centnum;
    }

    private int centnum;
    private String relation_user_id;
    public String getRelation_User_Id() {
        return this.relation_user_id;
    }
    /**
     * Only the setter carries the staffCode key, so fastjson fills relation_user_id from JSON
     * staffCode while the field itself has no annotation.
     */
    @JSONField(name = "staffCode")
    public void setRelation_User_Id(String relation_User_Id) {
        this.relation_user_id = relation_User_Id;
    }
    @JSONField(name = "contactMobile")
    private String contactMobile;
    /**
     * Bound cards are read from ucBindCardList into CardBean objects, whose own annotations map
     * cardNo, cardName and cardType.
     */
    @JSONField(name = "ucBindCardList")
    private List<CardBean> cardnumber;


    public String getContactMobile() {
        return contactMobile;
    }


    @JSONField(name = "contactMobile")
    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    @JSONField(name = "loginAccountId")
    private String user_id;
    @JSONField(name = "loginNo")
    private String user_name;
    @JSONField(name = "certificateSno")
    private String usco;
    /**
     * acctType arrives as an int, and the getters below branch on this field being 10 or 20.
     */
    @JSONField(name = "acctType")
    private int user_type;

    @JSONField(name = "corpName")
    private String corp_name;
    @JSONField(name = "userName")
    private String truename;
    @JSONField(name = "certNo")
    private String idcard;
    /**
     * getIdcard reads this in place of idcard when user_type is 20, just as getTruename reads
     * legalName and getCertType reads legalCertType.
     */
    private String legalCertno;
    @JSONField(name = "userRealLvl")
    private String is_auth;
    private String legal_person;
    /**
     * legal_type : 1
     */
    private String legal_type;
    @JSONField(name = "picName")
    private String picName;

    @JSONField(name = "picPath")
    private String memheadpic;
    @JSONField(name = "userMobile")
    private String mobile;



    @JSONField(name = "nickname")
    private String nickname;
    /**
     * sex : 1
     */
    @JSONField(name = "userSex")
    private String sex;
    /**
     * tenant : 2012
     */
    private String tenant;
    @JSONField(name = "qqId")
    private String qqid;
    @JSONField(name = "wxInfo")
    private String wxInfo;
    private String qqNick;
    private String wxNick;
    @JSONField(name = "qqInfo")
    private String qqInfo;
    @JSONField(name = "wxId")
    private String wxid;

    private String alipayid;

    private String zfbid;


    public String getQqInfo() {
        return qqInfo;
    }

    @JSONField(name = "qqInfo")
    public void setQqInfo(String qqInfo) {
        this.qqInfo = qqInfo;
    }

    public String getWxInfo() {
        return wxInfo;
    }

    @JSONField(name = "wxInfo")
    public void setWxInfo(String wxInfo) {
        this.wxInfo = wxInfo;
    }

    public String getAlipayInfo() {
        return alipayInfo;
    }

    public void setAlipayInfo(String alipayInfo) {
        this.alipayInfo = alipayInfo;
    }
    private String alipayInfo;


    public String getLegalCertno() {
        return legalCertno;
    }

    public void setLegalCertno(String legalCertno) {
        this.legalCertno = legalCertno;
    }

    public String getCorp_Name() {
        return corp_name;
    }

    @JSONField(name = "corpName")
    public void setCorp_Name(String Corp_Name) {
        this.corp_name = Corp_Name;
    }
    /**
     * With user_type 20 this returns legalName through getLegalName. Any other value, including
     * the default 0 before setUser_Type runs, returns truename.
     */
    public String getTruename() {
        if (10 == getUser_Type()) {
            return truename;
        }
        if (20 == getUser_Type()) {
            return getLegalName();
        }

        return truename;
    }

    @JSONField(name = "userName")
    public void setTruename(String truename) {
        this.truename = truename;
    }

    /**
     * Example: an account with acctType 20 and only certNo in its JSON returns null here, because
     * certNo fills idcard and the type-20 branch reads legalCertno.
     */
    public String getIdcard() {
        if (10 == getUser_Type()) {
            return idcard;
        }
        if (20 == getUser_Type()) {
            return getLegalCertno();
        }
        return idcard;
    }

    @JSONField(name = "certNo")
    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    /**
     * An unset is_auth is treated as an unknown level.
     * RC03, RC04 and RC05 map to "01"; any other level, such as "RC01", maps to "00".
     */
    public String getIs_Auth() {
        // A null level is swapped for the empty string before the switch, because switching on a
        // null String throws NullPointerException. The empty string then matches no case and the
        // method returns 00.
        switch (is_auth == null ? "" : is_auth) {
            // The empty cases fall through, so RC03 and RC04 reach the same return as RC05.
            case "RC03":

            case "RC04":

            case "RC05":
                return "01";

            default:
                return "00";

        }
    }

    @JSONField(name = "userRealLvl")
    public void setIs_Auth(String Is_Auth) {


        // The value is stored raw and mapped only on read, so setting RC04 makes getIs_Auth return
        // 01.
        this.is_auth = Is_Auth;
    }

    public String getLegal_Person() {
        return legal_person;
    }

    public void setLegal_Person(String Legal_Person) {
        this.legal_person = Legal_Person;
    }

    public String getLegal_Type() {
        return legal_type;
    }

    public void setLegal_Type(String Legal_Type) {
        this.legal_type = Legal_Type;
    }

    public String getMemheadpic() {
        return memheadpic;
    }

    @JSONField(name = "picPath")
    public void setMemheadpic(String Memheadpic) {
        this.memheadpic = Memheadpic;
    }
/**
 * This binds userMobile, but getMobile returns it only when contactMobile is null or empty.
 */
@JSONField(name = "userMobile")
    public void setMobile(String Mobile) {
        this.mobile = Mobile;
    }

    public String getMobile() {
        // contactMobile wins whenever it is non-null and non-empty; otherwise mobile is returned,
        // even if null. Example: contactMobile "" with mobile m returns m, while contactMobile c
        // returns c whatever mobile holds.
        if (contactMobile != null && !"".equals(contactMobile)) {
            return contactMobile;
        }
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }
    @JSONField(name = "nickname")
    public void setNickname(String Nickname) {
        this.nickname = Nickname;
    }

    public String getSex() {
        return sex;
    }
    @JSONField(name = "userSex")
    public void setSex(String Sex) {
        this.sex = Sex;
    }

    public String getTenant() {
        return tenant;
    }

    public void setTenant(String Tenant) {
        this.tenant = Tenant;
    }

    public String getUsco() {
        return usco;
    }

    @JSONField(name = "certificateSno")
    public void setUsco(String Usco) {
        this.usco = Usco;
    }

    public String getUser_Id() {
        return user_id;
    }

    @JSONField(name = "loginAccountId")
    public void setUser_Id(String User_Id) {
        this.user_id = User_Id;
    }

    public String getUser_Name() {
        return user_name;
    }

    @JSONField(name = "loginNo")
    public void setUser_Name(String User_Name) {
        this.user_name = User_Name;
    }

    public int getUser_Type() {
        return user_type;
    }

    /**
     * Returns the same user_type as getUser_Type, so the two getters are interchangeable.
     */
    public int getNewUser_Type() {
        return user_type;
    }

    @JSONField(name = "acctType")
    public void setUser_Type(int User_Type) {
        this.user_type = User_Type;
    }

    public String getQqid() {
        return qqid;
    }
    @JSONField(name = "qqId")
    public void setQqid(String qqid) {
        this.qqid = qqid;
    }

    public String getWxid() {
        return wxid;
    }
    @JSONField(name = "wxId")
    public void setWxid(String wxid) {
        this.wxid = wxid;
    }

    public String getAlipayid() {
        return alipayid;
    }

    public void setAlipayid(String alipayid) {
        this.alipayid = alipayid;
    }

    /**
     * Returns the stored list reference, or null if none was set. The accessor name differs from
     * both the field cardnumber and the JSON key ucBindCardList.
     */
    public List<CardBean> getCardnumber2() {
        return cardnumber;
    }
    @JSONField(name = "ucBindCardList")
    public void setCardnumber2(List<CardBean> Cardnumber2) {
        this.cardnumber = Cardnumber2;
    }
    public static class InfoBean {
        @SerializedName("name")
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Holds No, Name and Type under capitalized field names with no JSON annotations. UserInfo
     * types its bound cards as CardBean, not as this class.
     */
    public static class Cardnumber2Bean {
        private String No;
        private String Name;
        private String Type;

        public String getNo() {
            return No;
        }

        public void setNo(String No) {
            this.No = No;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }
    }
}

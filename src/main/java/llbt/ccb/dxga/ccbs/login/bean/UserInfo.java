/*
 * Holds the logged-in user's profile as parsed by fastjson, with JSON keys such as acctType,
 * loginAccountId, certNo and userRealLvl bound by annotations to snake_case fields. Several
 * getters derive their result instead of returning their field. getTruename and getIdcard switch
 * on the account type and return the legal person's name or certificate for type 20. getMobile
 * prefers the contact number over the user mobile, and getIs_Auth collapses the stored real-name
 * level code into 00 or 01. The bound card list reuses CardBean, and two small nested beans
 * describe card and third-party name records.
 */
package llbt.ccb.dxga.ccbs.login.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Fields without an annotation, such as tenant, legalName and legalCertno, map by their own field
 * names.
 */
public class UserInfo {
    //统一认证取用户信息
    //用户类型
    @JSONField(name = "acctType")
    private int user_type;
    //用户类型（角色）
    private String tenant;
    //关联账号id(统一认证id)
    @JSONField(name = "loginAccountId")
    private String user_id;
    //登录号
    @JSONField(name = "loginNo")
    private String user_name;
    //昵称
    @JSONField(name = "nickname")
    private String nickname;
    //QQID
    @JSONField(name = "qqId")
    private String qqid;
    private String qqNick;
    //微信id
    @JSONField(name = "wxId")
    private String wxid;
    private String wxNick;
    //支付宝id
    private String alipayid;
    private String zfbid;
    //关联账户id
    private String relation_user_id;
    //QQ信息
    @JSONField(name = "qqInfo")
    private String qqInfo;
    //微信信息
    @JSONField(name = "wxInfo")
    private String wxInfo;
    //支付宝信息
    private String alipayInfo;
    //积分
    private int centnum;
    @JSONField(name = "userSex")
    private String sex;//性别

    //用户名
    @JSONField(name = "userName")
    private String truename;

    //企业特有的字段
    @JSONField(name = "corpName")
    private String corp_name;//企业名字

    @JSONField(name = "certNo")
    private String idcard;//身份证(个人的身份证号)

    @JSONField(name = "certificateSno")
    private String usco;//企业编号

    /**
     * These defaults stay in place until parsed areaCode or areaName values replace them, so a
     * profile without location keys still reports them.
     */
    private String areaCode = "110000000000";//所在地
    private String areaName = "大兴区";

    private String legal_type;//企业法人注册类型
    private String legal_person;//法人姓名
    /**
     * legalName and legalCertno, not legal_person, are what getTruename and getIdcard return for
     * type 20 accounts.
     */
    private String legalName;   //法人姓名
    private String legalCertno;//法人身份证

    public String getLegalName() {
        return legalName;
    }

    public void setLegalName(String legalName) {
        this.legalName = legalName;
    }

    /**
     * Stores the raw level code as parsed. Only the 00/01 result of getIs_Auth leaves the class
     * through the getter.
     */
    @JSONField(name = "userRealLvl")
    private String is_auth;//实名等级，getIs_Auth 映射为 00 未认证、01 已认证

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public UserInfo() {
    }

    public int getCentnum() {
        return centnum;
    }

    public void setCentnum(int centnum) {
        this.centnum = centnum;
    }

    public String getRelation_User_Id() {
        return relation_user_id;
    }

    /**
     * The annotation on this setter makes deserialization fill relation_user_id from the staffCode
     * key, since the field itself has no annotation.
     */
    @JSONField(name = "staffCode")
    public void setRelation_User_Id(String relation_user_id) {
        this.relation_user_id = relation_user_id;
    }

    @JSONField(name = "contactMobile")
    private String contactMobile;//联系方式
    @JSONField(name = "userMobile")
    private String mobile;//手机号

    @JSONField(name = "picPath")
    private String memheadpic;//头像
    @JSONField(name = "picName")
    private String picName;//头像名字

    public String getContactMobile() {
        return contactMobile;
    }

    @JSONField(name = "contactMobile")
    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    //10 个人，20 企业（取法人信息）
    public String getTruename() {
        // Type 10 and every type other than 20 both return truename, so only 20 switches to
        // legalName. For example, acctType 20 with userName set and legalName unset returns null.
        if (10 == getUser_Type()) {
            return truename;
        } else if (20 == getUser_Type()) {
            return getLegalName();
        }
        return truename;
    }

    @JSONField(name = "userName")
    public void setTruename(String truename) {
        this.truename = truename;
    }

    public String getCorp_Name() {
        return corp_name;
    }

    @JSONField(name = "corpName")
    public void setCorp_Name(String corp_name) {
        this.corp_name = corp_name;
    }

    //10 个人，20 企业（取法人信息）
    public String getIdcard() {
        // Uses the same branching as getTruename. Type 20 returns legalCertno, and every other
        // type returns the certNo value held in idcard.
        if (10 == getUser_Type()) {
            return idcard;
        } else if (20 == getUser_Type()) {
            return getLegalCertno();
        }
        return idcard;
    }

    @JSONField(name = "certNo")
    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getLegalCertno() {
        return legalCertno;
    }

    public void setLegalCertno(String legalCertno) {
        this.legalCertno = legalCertno;
    }

    public String getIs_Auth() {
        // Starts at 00, so null or any level outside RC03 to RC05 (for example RC00 or RC01)
        // reports 00. The null check must come before the switch, because switching on a null
        // String throws NullPointerException.
        String result = "00";

        if (is_auth == null) {
            return result;
        }

        switch (is_auth) {
            case "RC03":
            case "RC04":
            case "RC05":
                result = "01";
                break;
        }

        return result;
    }
    @JSONField(name = "userRealLvl")
    public void setIs_Auth(String is_auth) {
        this.is_auth = is_auth;
    }

    public String getLegal_Person() {
        return legal_person;
    }

    public void setLegal_Person(String legal_person) {
        this.legal_person = legal_person;
    }

    public String getLegal_Type() {
        return legal_type;
    }

    public void setLegal_Type(String legal_type) {
        this.legal_type = legal_type;
    }

    public String getMemheadpic() {
        return memheadpic;
    }

    @JSONField(name = "picPath")
    public void setMemheadpic(String memheadpic) {
        this.memheadpic = memheadpic;
    }

    public String getMobile() {
        // A null or empty contactMobile falls through to mobile. For example, contactMobile ""
        // with userMobile set returns userMobile, the same rule as Uc00003Data.getPhone.
        if (contactMobile != null && !"".equals(contactMobile)) {
            return contactMobile;
        } else {
            return mobile;
        }
    }

    @JSONField(name = "userMobile")
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    @JSONField(name = "nickname")
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    @JSONField(name = "userSex")
    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getTenant() {
        return tenant;
    }

    public void setTenant(String tenant) {
        this.tenant = tenant;
    }

    public String getUsco() {
        return usco;
    }

    @JSONField(name = "certificateSno")
    public void setUsco(String usco) {
        this.usco = usco;
    }

    public String getUser_Id() {
        return user_id;
    }

    @JSONField(name = "loginAccountId")
    public void setUser_Id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_Name() {
        return user_name;
    }

    @JSONField(name = "loginNo")
    public void setUser_Name(String user_name) {
        this.user_name = user_name;
    }

    public int getUser_Type() {
        return user_type;
    }

    /**
     * Returns the same acctType value as getUser_Type.
     */
    public int getNewUser_Type() {
        return user_type;
    }


    @JSONField(name = "acctType")
    public void setUser_Type(int user_type) {
        this.user_type = user_type;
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
     * Returns the stored list itself rather than a copy, so changes made by a caller show up in
     * this object.
     */
    public List<CardBean> getCardnumber2() {
        return cardnumber;
    }

    @JSONField(name = "ucBindCardList")
    public void setCardnumber2(List<CardBean> cardnumber) {
        this.cardnumber = cardnumber;
    }

    /**
     * This is the same ucBindCardList key as on the setter, so the list is named consistently for
     * both reading and writing.
     */
    @JSONField(name = "ucBindCardList")
    private List<CardBean> cardnumber;//三方绑定信息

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


    //三方卡信息
    public static class Cardnumber2Bean {

        /**
         * This record has capitalized fields No, Name and Type, while the bound card list in this
         * class holds CardBean instead.
         */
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

    //三方绑定信息的名称
    public static class InfoBean {
        /**
         * The Gson name equals the field name, so the name key maps here either way.
         */
        @SerializedName("name")
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

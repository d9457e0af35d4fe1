/*
 * Holds the user profile in a flat shape whose only mapping annotations are Gson's SerializedName,
 * so fields match JSON keys by their snake_case names. The exceptions are qqInfo and wxInfo, which
 * read qq_info and wx_info as lists of InfoBean. Unlike UserInfo, every getter returns its field
 * as stored. There is no type-based switch for name or certificate, no contact-phone fallback in
 * getMobile and no mapping of the real-name level. Defaults give is_auth 00 and fixed area values
 * until parsed data replaces them, and the bound cards reuse CardBean.
 */
package llbt.ccb.dxga.ccbs.login.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserInfoNew {

    /**
     * Under Gson, fields without SerializedName map by their exact Java names, so the JSON needs
     * keys such as user_id and corp_name.
     */
    private String user_id;
    private String user_name;
    private String nickname;
    private String sex;
    private String tenant;
    private String truename;
    private String idcard;
    private String mobile;
    private String memheadpic;
    private String corp_name;
    private String usco;
    /**
     * Because user_type is an int, a missing key leaves 0, which is neither 10 nor 20, the two
     * types UserInfo branches on.
     */
    private int user_type;
    private String legal_person;
    private String legal_type;
    /**
     * getIs_Auth returns whatever is stored, so a parsed raw code such as RC04 comes back as RC04,
     * not as the 01 that UserInfo would report.
     */
    private String is_auth = "00";
    private String qqid;
    private String wxid;
    private int centnum;
    /**
     * The default area code differs from the one in UserInfo, while the default area name is the
     * same in both classes.
     */
    private String areaCode = "530000000000";
    private String areaName = "大兴区";
    /**
     * Holds CardBean items, whose key names come from fastjson annotations. When read by Gson,
     * those annotations are ignored and CardBean's fields map as type, name and no.
     */
    private List<CardBean> cardnumber;
    private String relation_user_id;
    /**
     * Each of these arrives as a JSON array of objects that have a name key, read into InfoBean. A
     * single JSON object under this key does not fit the List type.
     */
    @SerializedName("qq_info")
    private List<InfoBean> qqInfo;
    @SerializedName("wx_info")
    private List<InfoBean> wxInfo;
    private String zfbid;

    private String qqNick;
    private String wxNick;

    public String getQqNick() {
        return qqNick;
    }

    public void setQqNick(String qqNick) {
        this.qqNick = qqNick;
    }

    public String getWxNick() {
        return wxNick;
    }

    public void setWxNick(String wxNick) {
        this.wxNick = wxNick;
    }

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

    public int getCentnum() {
        return centnum;
    }

    public void setCentnum(int centnum) {
        this.centnum = centnum;
    }

    public String getRelation_User_Id() {
        return relation_user_id;
    }

    public void setRelation_User_Id(String relation_user_id) {
        this.relation_user_id = relation_user_id;
    }

    public String getTruename() {
        return truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public String getCorp_Name() {
        return corp_name;
    }

    public void setCorp_Name(String corp_name) {
        this.corp_name = corp_name;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getIs_Auth() {
        return is_auth;
    }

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

    public void setMemheadpic(String memheadpic) {
        this.memheadpic = memheadpic;
    }

    /**
     * Returns mobile alone, since no contact number is stored in this class to fall back on.
     */
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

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

    public void setUsco(String usco) {
        this.usco = usco;
    }

    public String getUser_Id() {
        return user_id;
    }

    public void setUser_Id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_Name() {
        return user_name;
    }

    public void setUser_Name(String user_name) {
        this.user_name = user_name;
    }

    public int getUser_Type() {
        return user_type;
    }

    public void setUser_Type(int user_type) {
        this.user_type = user_type;
    }

    public String getQqid() {
        return qqid;
    }

    public void setQqid(String qqid) {
        this.qqid = qqid;
    }

    public String getWxid() {
        return wxid;
    }

    public void setWxid(String wxid) {
        this.wxid = wxid;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<CardBean> getCardnumber2() {
        return cardnumber;
    }

    public void setCardnumber2(List<CardBean> cardnumber) {
        this.cardnumber = cardnumber;
    }

    public String getZfbid() {
        return zfbid;
    }

    public void setZfbid(String zfbid) {
        this.zfbid = zfbid;
    }

    public List<InfoBean> getQqInfo() {
        return qqInfo;
    }

    public void setQqInfo(List<InfoBean> qqInfo) {
        this.qqInfo = qqInfo;
    }

    public List<InfoBean> getWxInfo() {
        return wxInfo;
    }

    public void setWxInfo(List<InfoBean> wxInfo) {
        this.wxInfo = wxInfo;
    }


    //三方卡信息
    public static class Cardnumber2Bean {

        /**
         * Matches UserInfo.Cardnumber2Bean field for field, while the card list above holds
         * CardBean instead.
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
         * The explicit name equals the field name, so Gson reads the name key either way.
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

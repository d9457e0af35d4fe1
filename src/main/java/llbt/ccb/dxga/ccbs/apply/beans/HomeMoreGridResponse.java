/*
 * Serializable response model for a grid of service items: the outer object holds one list of
 * ListBean entries. Each entry carries an item's names, icon and link urls, region fields, type
 * codes, several text flags and a long tms. There are no mapping annotations, so any binder that
 * matches by name sees the field and accessor names exactly as written, underscores and lower case
 * included. Fields and accessors are interleaved, and some declarations follow the getter that
 * reads them.
 */
package llbt.ccb.dxga.ccbs.apply.beans;

import java.io.Serializable;
import java.util.List;

public class HomeMoreGridResponse implements Serializable{

    /**
     * The field is named List, like the java.util.List type; Java keeps type and variable names
     * apart, so List<ListBean> in the signatures still means the type, while a bare List in an
     * expression means this field.
     */
    private List<ListBean> List;

    public List<ListBean> getList() {
        return List;
    }

    public void setList(List<ListBean> list) {
        // No this. is needed: the parameter is lowercase list, so the capitalised List on the left
        // can only be the field.
        List = list;
    }

    /**
     * Declared static, so elements exist without an outer response object; no constructor is
     * declared, so the implicit no-argument one creates them.
     */
    public static class ListBean {

        private String icon;
        private String area_id;
        private String detailid;
        private String type;
        private String province;
        private String handleway;
        private String matter_icon_url;
        /**
         * loginflag, inlineapply, visitflag, top_flag, openflag and facehandleflag are all
         * strings, so callers compare text values, and an unset flag reads null rather than false.
         */
        private String loginflag;
        private String id;
        /**
         * tms is the only primitive field, so it reads 0 when never set, while every other field
         * in ListBean reads null.
         */
        private long tms;
        private String village;
        private String inlineapply;
        private String tenant;
        private String town;
        private String visitflag;
        private String txnittchnlcgycode;
        private String matter_id;
        private String sort_code;
        private String url;
        private String matter_name;
        private String matter_type;
        private String short_matter_name;
        private String top_flag;

        /**
         * This getter sits above the facehandleflag declaration; methods can use a field wherever
         * it is declared in the class, so its place in the file changes nothing at run time.
         */
        public String getFacehandleflag() {
            return facehandleflag;
        }

        public void setFacehandleflag(String facehandleflag) {
            this.facehandleflag = facehandleflag;
        }

        private String facehandleflag;

        public String getMatter_name() {
            return matter_name;
        }

        public void setMatter_name(String matter_name) {
            this.matter_name = matter_name;
        }

        /**
         * The getter and setter for dacverf sit near the end of the class, after the matter_type
         * accessors.
         */
        private String dacverf;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        /**
         * city and county are declared between accessors; like province, town, village and
         * area_id, they are plain strings with no format check.
         */
        private String city;

        public String getPcurl() {
            return pcurl;
        }

        public void setPcurl(String pcurl) {
            this.pcurl = pcurl;
        }

        /**
         * pcurl is held separately from url; neither is validated or combined with the other in
         * this class.
         */
        private String pcurl;

        public String getOpenflag() {
            return openflag;
        }

        public void setOpenflag(String openflag) {
            this.openflag = openflag;
        }

        /**
         * openflag, like the other flags, is stored exactly as received, with no parsing into a
         * boolean.
         */
        private String openflag;

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        private String county;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
        /**
         * short_matter_name is stored apart from matter_name, and nothing here fills one from the
         * other when one is missing.
         */
        public String getShort_matter_name() {
            return short_matter_name;
        }

        public void setShort_matter_name(String short_matter_name) {
            this.short_matter_name = short_matter_name;
        }
        public String getArea_id() {
            return area_id;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getHandleway() {
            return handleway;
        }

        public void setHandleway(String handleway) {
            this.handleway = handleway;
        }

        public String getMatter_icon_url() {
            return matter_icon_url;
        }

        public void setMatter_icon_url(String matter_icon_url) {
            this.matter_icon_url = matter_icon_url;
        }

        public String getLoginflag() {
            return loginflag;
        }

        public void setLoginflag(String loginflag) {
            this.loginflag = loginflag;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public long getTms() {
            return tms;
        }

        public void setTms(long tms) {
            this.tms = tms;
        }

        public String getVillage() {
            return village;
        }

        public void setVillage(String village) {
            this.village = village;
        }

        public String getInlineapply() {
            return inlineapply;
        }

        public void setInlineapply(String inlineapply) {
            this.inlineapply = inlineapply;
        }

        public String getTenant() {
            return tenant;
        }

        public void setTenant(String tenant) {
            this.tenant = tenant;
        }

        public String getTown() {
            return town;
        }

        public void setTown(String town) {
            this.town = town;
        }

        public String getVisitflag() {
            return visitflag;
        }

        public void setVisitflag(String visitflag) {
            this.visitflag = visitflag;
        }

        public String getTxnittchnlcgycode() {
            return txnittchnlcgycode;
        }

        public void setTxnittchnlcgycode(String txnittchnlcgycode) {
            this.txnittchnlcgycode = txnittchnlcgycode;
        }

        public String getMatter_id() {
            return matter_id;
        }

        public void setMatter_id(String matter_id) {
            this.matter_id = matter_id;
        }

        public String getDetailid() {
            return detailid;
        }

        public void setDetailid(String detailid) {
            this.detailid = detailid;
        }

        public String getSort_code() {
            return sort_code;
        }

        public void setSort_code(String sort_code) {
            this.sort_code = sort_code;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTop_flag() {
            return top_flag;
        }

        public void setTop_flag(String top_flag) {
            this.top_flag = top_flag;
        }

        public String getMatter_type() {
            return matter_type;
        }

        public void setMatter_type(String matter_type) {
            this.matter_type = matter_type;
        }

        public String getDacverf() {
            return dacverf;
        }

        public void setDacverf(String dacverf) {
            this.dacverf = dacverf;
        }

        /**
         * The accessors for txnittchnlid and oprgdayprd come before their declarations at the very
         * end of ListBean.
         */
        public String getTxnittchnlid() {
            return txnittchnlid;
        }

        public void setTxnittchnlid(String txnittchnlid) {
            this.txnittchnlid = txnittchnlid;
        }

        public String getOprgdayprd() {
            return oprgdayprd;
        }

        public void setOprgdayprd(String oprgdayprd) {
            this.oprgdayprd = oprgdayprd;
        }

        /**
         * Declared last, but as instance fields they still start as null for each new ListBean,
         * whatever their position.
         */
        private String txnittchnlid;
        private String oprgdayprd;
    }
}

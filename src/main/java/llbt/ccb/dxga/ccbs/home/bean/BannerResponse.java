/*
 * Models a banner reply as a paging summary plus a list of banner entries. Both are plain fields
 * behind accessors that do no validation or copying, so getList returns the same list object that
 * was passed to setList, and either part stays null until it is set. The two nested types are
 * independent holders. Nothing ties the paging counts to the actual size of the list.
 */
package llbt.ccb.dxga.ccbs.home.bean;

import java.io.Serializable;
import java.util.List;

public class BannerResponse implements Serializable{

    private TxnCommComBean txnCommCom;

    private List<ListBean> list;

    public TxnCommComBean getTxnCommCom() {
        return txnCommCom;
    }

    public void setTxnCommCom(TxnCommComBean txnCommCom) {
        this.txnCommCom = txnCommCom;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Paging counts for the reply. The int fields default to 0 when never set, so a missing count
     * reads as zero, and a reader cannot tell an absent count from a real zero.
     */
    public static class TxnCommComBean implements Serializable{

        /**
         * The accessor names capitalise the leading t (getTCurrTotalPage), so a bean-property
         * mapper sees the property as TCurrTotalPage, while the field itself is tCurrTotalPage.
         */
        private int tCurrTotalPage;
        private int tCurrTotalRec;
        private int totalPage;
        private int totalRec;

        public int getTCurrTotalPage() {
            return tCurrTotalPage;
        }

        public void setTCurrTotalPage(int tCurrTotalPage) {
            this.tCurrTotalPage = tCurrTotalPage;
        }

        public int getTCurrTotalRec() {
            return tCurrTotalRec;
        }

        public void setTCurrTotalRec(int tCurrTotalRec) {
            this.tCurrTotalRec = tCurrTotalRec;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getTotalRec() {
            return totalRec;
        }

        public void setTotalRec(int totalRec) {
            this.totalRec = totalRec;
        }
    }

    /**
     * One banner entry. Every field but tms is a String, so values such as isUrl, is_audit,
     * audit_state and top_state stay as text and are never parsed here; callers compare the raw
     * strings.
     */
    public static class ListBean implements Serializable{
        private String audit_state;
        private String isUrl;
        private String is_audit;
        private String link_url;
        private String news_id;
        private String news_title;
        private String orgName;
        private String publish_time;
        private String publish_user_id;
        private String regncode;
        private String tenant;
        /**
         * thumbnail_url and link_url are stored as given, with no format check.
         */
        private String thumbnail_url;
        /**
         * This is the only numeric field in the entry, and as a primitive long it reads 0, never
         * null, when unset.
         */
        private long tms;
        private String top_state;

        public String getAudit_state() {
            return audit_state;
        }

        public void setAudit_state(String audit_state) {
            this.audit_state = audit_state;
        }

        public String getIsUrl() {
            return isUrl;
        }

        public void setIsUrl(String isUrl) {
            this.isUrl = isUrl;
        }

        public String getIs_audit() {
            return is_audit;
        }

        public void setIs_audit(String is_audit) {
            this.is_audit = is_audit;
        }

        public String getLink_url() {
            return link_url;
        }

        public void setLink_url(String link_url) {
            this.link_url = link_url;
        }

        public String getNews_id() {
            return news_id;
        }

        public void setNews_id(String news_id) {
            this.news_id = news_id;
        }

        public String getNews_title() {
            return news_title;
        }

        public void setNews_title(String news_title) {
            this.news_title = news_title;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getPublish_time() {
            return publish_time;
        }

        public void setPublish_time(String publish_time) {
            this.publish_time = publish_time;
        }

        public String getPublish_user_id() {
            return publish_user_id;
        }

        public void setPublish_user_id(String publish_user_id) {
            this.publish_user_id = publish_user_id;
        }

        public String getRegncode() {
            return regncode;
        }

        public void setRegncode(String regncode) {
            this.regncode = regncode;
        }

        public String getTenant() {
            return tenant;
        }

        public void setTenant(String tenant) {
            this.tenant = tenant;
        }

        public String getThumbnail_url() {
            return thumbnail_url;
        }

        public void setThumbnail_url(String thumbnail_url) {
            this.thumbnail_url = thumbnail_url;
        }

        public long getTms() {
            return tms;
        }

        public void setTms(long tms) {
            this.tms = tms;
        }

        public String getTop_state() {
            return top_state;
        }

        public void setTop_state(String top_state) {
            this.top_state = top_state;
        }
    }
}

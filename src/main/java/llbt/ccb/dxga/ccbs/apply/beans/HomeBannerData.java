/*
 * Target type for fastjson parsing of a banner payload. The top-level object maps the JSON array
 * under key "list" onto ListBean elements. Each element's @JSONField annotations bind snake_case
 * JSON keys to camelCase Java fields. Callers walk getList() and read each item's title, thumbnail
 * url and other attributes through the getters.
 */
package llbt.ccb.dxga.ccbs.apply.beans;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class HomeBannerData {

    /**
     * The explicit name pins the JSON key, so renaming the Java field does not break parsing, and
     * a payload without "list" leaves this null.
     */
    @JSONField(name = "list")
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Declared static so fastjson can create elements without an outer HomeBannerData instance;
     * with no constructor declared, the implicit no-argument one is used.
     */
    public static class ListBean {

        /**
         * Every key is spelled out in an annotation, so a change on the JSON side needs a matching
         * change only in these name values.
         */
        @JSONField(name = "audit_state")
        private String auditState;
        @JSONField(name = "news_id")
        private String newsId;
        @JSONField(name = "tenant")
        private String tenant;
        @JSONField(name = "news_title")
        private String newsTitle;
        @JSONField(name = "regncode")
        private String regncode;
        @JSONField(name = "thumbnail_url")
        private String thumbnailUrl;
        @JSONField(name = "publish_user_id")
        private String publishUserId;
        /**
         * tms is the only numeric field; when its key is absent it keeps the long default of 0,
         * while the string fields stay null.
         */
        @JSONField(name = "tms")
        private long tms;
        /**
         * publishTime is kept as raw text; no date parsing or formatting happens in this class.
         */
        @JSONField(name = "publish_time")
        private String publishTime;
        @JSONField(name = "top_state")
        private String topState;

        public String getAuditState() {
            return auditState;
        }

        public void setAuditState(String auditState) {
            this.auditState = auditState;
        }

        public String getNewsId() {
            return newsId;
        }

        public void setNewsId(String newsId) {
            this.newsId = newsId;
        }

        public String getPublishUserId() {
            return publishUserId;
        }

        public void setPublishUserId(String publishUserId) {
            this.publishUserId = publishUserId;
        }

        public String getTenant() {
            return tenant;
        }

        public void setTenant(String tenant) {
            this.tenant = tenant;
        }

        public long getTms() {
            return tms;
        }

        public void setTms(long tms) {
            this.tms = tms;
        }

        public String getTopState() {
            return topState;
        }

        public void setTopState(String topState) {
            this.topState = topState;
        }

        public String getNewsTitle() {
            return newsTitle;
        }

        public void setNewsTitle(String newsTitle) {
            this.newsTitle = newsTitle;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public String getRegncode() {
            return regncode;
        }

        public void setRegncode(String regncode) {
            this.regncode = regncode;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public void setThumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
        }
    }
}

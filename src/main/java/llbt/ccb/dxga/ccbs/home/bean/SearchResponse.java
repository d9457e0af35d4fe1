/*
 * Global search result in the same grouped shape as Fsx03011ResponseBean: list holds ListBean
 * groups by type, each with InfoListBean entries. Unlike Info_list there, InfoListBean extends
 * nothing and declares all its fields here, including inlineApply, visitFlag, loginFlag and
 * businessId.
 */
package llbt.ccb.dxga.ccbs.home.bean;

import java.util.List;

/**
 * 全局搜索返回数据
 */
public class SearchResponse {
    /**
     * Null when absent, so callers check before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so reflection-based parsers can build it without an outer instance.
     */
    public static class ListBean {
        private String type;
        /**
         * Same type and info_list pairing as Fsx03011ResponseBean.Lists.
         */
        private List<InfoListBean> info_list;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<InfoListBean> getInfo_list() {
            return info_list;
        }

        public void setInfo_list(List<InfoListBean> info_list) {
            this.info_list = info_list;
        }

        public static class InfoListBean {
            private String info_icon;
            private String info_name;
            private String info_id;
            private String info_url;
            /**
             * inlineApply, visitFlag and loginFlag are strings, not booleans, so callers compare
             * text, and a missing flag is null rather than false.
             */
            private String inlineApply;
            private String visitFlag;
            private String loginFlag;
            /**
             * Each entry has its own type besides the group's type; the two are stored
             * independently.
             */
            private String type;
            private String detailId;
            /**
             * businessId sits beside info_id and detailId; this class keeps all three as received
             * without relating them.
             */
            private String businessId;

            public String getInfo_icon() {
                return info_icon;
            }

            public void setInfo_icon(String info_icon) {
                this.info_icon = info_icon;
            }

            public String getInfo_name() {
                return info_name;
            }

            public void setInfo_name(String info_name) {
                this.info_name = info_name;
            }

            public String getInfo_id() {
                return info_id;
            }

            public void setInfo_id(String info_id) {
                this.info_id = info_id;
            }

            public String getInfo_url() {
                return info_url;
            }

            public void setInfo_url(String info_url) {
                this.info_url = info_url;
            }

            public String getInlineApply() {
                return inlineApply;
            }

            public void setInlineApply(String inlineApply) {
                this.inlineApply = inlineApply;
            }

            public String getVisitFlag() {
                return visitFlag;
            }

            public void setVisitFlag(String visitFlag) {
                this.visitFlag = visitFlag;
            }

            public String getLoginFlag() {
                return loginFlag;
            }

            public void setLoginFlag(String loginFlag) {
                this.loginFlag = loginFlag;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getDetailId() {
                return detailId;
            }

            public void setDetailId(String detailId) {
                this.detailId = detailId;
            }

            public String getBusinessId() {
                return businessId;
            }

            public void setBusinessId(String businessId) {
                this.businessId = businessId;
            }
        }
    }
}

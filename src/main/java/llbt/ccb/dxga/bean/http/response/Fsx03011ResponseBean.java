/*
 * Holds the fsx03011 search results as a list of Lists groups, each tagged with a type string and
 * holding Info_list entries. Info_list extends ServiceInfoResponseBean, so each entry carries
 * every field of that base plus the ones declared here, and can be passed to code that takes the
 * base type.
 */
package llbt.ccb.dxga.bean.http.response;

import com.symetor.fintech.app.commons.ga.http.bean.response.ServiceInfoResponseBean;
import java.util.List;

/**
 * 全局搜索 fsx03011 的返回：按类型分组的结果，Info_list 可直接当事项打开
 */
public class Fsx03011ResponseBean {

    /**
     * Null when the payload has no list, so callers check before iterating.
     */
    private List<Lists> list;

    public List<Lists> getList() {
        return list;
    }

    public void setList(List<Lists> list) {
        this.list = list;
    }

    /**
     * Static nested classes need no outer instance, which reflection-based JSON parsers require
     * when they build them.
     */
    public static class Lists {

        /**
         * One type label shared by the whole group.
         */
        private String type;
        /**
         * May be null, like list, so check before iterating.
         */
        private List<Info_list> info_list;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<Info_list> getInfo_list() {
            return info_list;
        }

        public void setInfo_list(List<Info_list> info_list) {
            this.info_list = info_list;
        }

        /**
         * Only adds fields; everything else comes from ServiceInfoResponseBean, so a change to
         * that base class changes what each entry holds.
         */
        public static class Info_list extends ServiceInfoResponseBean {

            /**
             * info_id, info_url and info_icon are strings kept as received; nothing here checks or
             * builds URLs.
             */
            private String info_id;
            private String info_name;
            private String info_url;
            private String info_icon;
            private String detailId;
            private String short_matter_name;
            private String handleAuthority;
            /**
             * name is stored apart from info_name and short_matter_name; the three are kept
             * separately and not derived from one another.
             */
            private String name;

            public String getInfo_id() {
                return info_id;
            }

            public void setInfo_id(String info_id) {
                this.info_id = info_id;
            }

            public String getInfo_name() {
                return info_name;
            }

            public void setInfo_name(String info_name) {
                this.info_name = info_name;
            }

            public String getInfo_url() {
                return info_url;
            }

            public void setInfo_url(String info_url) {
                this.info_url = info_url;
            }

            public String getInfo_icon() {
                return info_icon;
            }

            public void setInfo_icon(String info_icon) {
                this.info_icon = info_icon;
            }

            public String getDetailId() {
                return detailId;
            }

            public void setDetailId(String detailId) {
                this.detailId = detailId;
            }

            public String getShort_matter_name() {
                return short_matter_name;
            }

            public void setShort_matter_name(String short_matter_name) {
                this.short_matter_name = short_matter_name;
            }

            public String getHandleAuthority() {
                return handleAuthority;
            }

            public void setHandleAuthority(String handleAuthority) {
                this.handleAuthority = handleAuthority;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}

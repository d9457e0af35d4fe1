/*
 * Wraps the user's chosen services as a list of ListBean. Each entry is a ServiceInfoResponseBean
 * with a short name, an icon URL and a sort code added.
 */
package com.symetor.fintech.app.commons.ga.http.bean.response;

import java.util.List;

/**
 * 个性化事项(我的服务)
 */
public class AppsMatterVistorResponseBean {
    /**
     * getList returns null when the list was never set, so check for null before iterating.
     */
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A service chosen by the user; a service like any other.
     */
    public static class ListBean extends ServiceInfoResponseBean {
        /**
         * These three fields add to what ServiceInfoResponseBean carries, and each one has both a
         * getter and a setter.
         */
        public String short_matter_name;
        public String matter_icon_url;
        public String sort_code;

        public String getShort_matter_name() {
            return short_matter_name;
        }

        public void setShort_matter_name(String short_matter_name) {
            this.short_matter_name = short_matter_name;
        }

        public String getMatter_icon_url() {
            return matter_icon_url;
        }

        public void setMatter_icon_url(String matter_icon_url) {
            this.matter_icon_url = matter_icon_url;
        }

        public String getSort_code() {
            return sort_code;
        }

        public void setSort_code(String sort_code) {
            this.sort_code = sort_code;
        }
    }
}

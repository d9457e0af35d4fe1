/*
 * Holds recommended matters as a list of ListBean, each a ServiceInfoResponseBean with an icon
 * URL, a short name and a status.
 */
package com.symetor.fintech.app.commons.ga.http.bean.response;

import java.util.List;

/**
 * 推荐事项
 */
public class GspFsx11002ResponseBean {
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A recommended matter; opened like any other service.
     */
    public static class ListBean extends ServiceInfoResponseBean {
        public String matter_icon_url;
        public String short_matter_name;
        /**
         * status is the only one of the three fields with a setter as well as a getter, so it can
         * be changed on an item after the reply is read.
         */
        public String status;

        public String getMatter_icon_url() {
            return matter_icon_url;
        }

        public String getShort_matter_name() {
            return short_matter_name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}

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

    public static class ListBean {
        public String id;
        public String matter_icon_url;
        public String short_matter_name;
        public String status;

        public String getId() {
            return id;
        }

        public String getMatter_icon_url() {
            return matter_icon_url;
        }

        public String getShort_matter_name() {
            return short_matter_name;
        }

        public String getStatus() {
            return status;
        }
    }
}

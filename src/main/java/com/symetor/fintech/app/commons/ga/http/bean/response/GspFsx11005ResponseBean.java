package com.symetor.fintech.app.commons.ga.http.bean.response;

/**
 * 资讯详情
 */
public class GspFsx11005ResponseBean {
    public DateBean date;

    public DateBean getDate() {
        return date;
    }

    public static class DateBean {
        public String get_memo;
        public String link_url;

        public String getGet_memo() {
            return get_memo;
        }

        public String getLink_url() {
            return link_url;
        }
    }
}

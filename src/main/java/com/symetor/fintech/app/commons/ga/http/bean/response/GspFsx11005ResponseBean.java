/*
 * Holds a news detail under the field date, whose DateBean carries get_memo and link_url; both
 * classes implement Serializable.
 */
package com.symetor.fintech.app.commons.ga.http.bean.response;

import java.io.Serializable;

/**
 * 资讯详情
 */
public class GspFsx11005ResponseBean implements Serializable {
    /**
     * The field is named date but holds a DateBean, not a date value.
     */
    public DateBean date;

    public DateBean getDate() {
        return date;
    }

    public static class DateBean implements Serializable {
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

/*
 * Holds one page of snapshots in zmhdConvenientlyDolist, with the total page count in txnCommCom.
 */
package com.symetor.fintech.app.commons.ga.http.bean.response;

import java.util.List;

/**
 * Snapshot list, paged (txnCommCom.totalPage).
 */
public class GspFsx06004ResponseBean {
    /**
     * GspFsx06013ResponseBean reuses TxnCommCom too, so changing it here affects both replies.
     */
    public TxnCommCom txnCommCom;
    public List<PhotoListItem> zmhdConvenientlyDolist;

    public static class TxnCommCom {
        /**
         * totalPage is an int, so it is 0 when no value is set.
         */
        public int totalPage;
    }

    /**
     * One snapshot ("随手拍").
     */
    public static class PhotoListItem {
        public String id;
        public String category_id;
        public String conveniently_type;
        public String content;
        public int countPraise;
        public String isLike;
        public String publish_time;
        public String publish_user_avator;
        public String publish_user_name;
        public String url;
    }
}

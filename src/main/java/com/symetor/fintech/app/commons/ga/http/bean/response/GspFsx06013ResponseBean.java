/*
 * Holds one page of the user's snapshots. Each item extends the list item of
 * GspFsx06004ResponseBean with status and audit fields, and the page count uses the same
 * TxnCommCom type.
 */
package com.symetor.fintech.app.commons.ga.http.bean.response;

import java.util.List;

/**
 * My snapshots: the fields of GspFsx06004ResponseBean plus the audit state.
 */
public class GspFsx06013ResponseBean {
    public GspFsx06004ResponseBean.TxnCommCom txnCommCom;
    public List<PhotoListItem> zmhdConvenientlyDolist;

    public static class PhotoListItem extends GspFsx06004ResponseBean.PhotoListItem {
        public String status;
        public String audit_time;
        public String audit_user_id;
        public String audit_user_name;
    }
}

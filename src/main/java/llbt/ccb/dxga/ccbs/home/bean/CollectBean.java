/*
 * Represents a reply listing collected items: a paging summary plus a list of entries, both plain
 * fields whose accessors store and return the given references unchecked. The summary repeats the
 * banner reply's paging counts and adds a trace id. Each entry describes one collected business
 * under upper-case field names.
 */
package llbt.ccb.dxga.ccbs.home.bean;

import java.io.Serializable;
import java.util.List;

public class CollectBean implements Serializable {

    private TxnCommComBean txnCommCom;
    private List<ListBean> list;

    public TxnCommComBean getTxnCommCom() {
        return txnCommCom;
    }

    public void setTxnCommCom(TxnCommComBean value) {
        this.txnCommCom = value;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> value) {
        this.list = value;
    }

    public static class TxnCommComBean implements Serializable {
        /**
         * The trace id is typed as Object, so whatever value is set is kept without conversion,
         * and callers must check its runtime type before using it.
         */
        private Object stsTraceId;
        /**
         * These primitive counts default to 0 when never set.
         */
        private int tCurrTotalPage;
        private int tCurrTotalRec;
        private int totalPage;
        private int totalRec;

        public Object getStsTraceId() {
            return stsTraceId;
        }

        public void setStsTraceId(Object value) {
            this.stsTraceId = value;
        }

        public int getTCurrTotalPage() {
            return tCurrTotalPage;
        }

        public void setTCurrTotalPage(int value) {
            this.tCurrTotalPage = value;
        }

        public int getTCurrTotalRec() {
            return tCurrTotalRec;
        }

        public void setTCurrTotalRec(int value) {
            this.tCurrTotalRec = value;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int value) {
            this.totalPage = value;
        }

        public int getTotalRec() {
            return totalRec;
        }

        public void setTotalRec(int value) {
            this.totalRec = value;
        }
    }

    /**
     * One collected entry. The field names are upper-case as they stand, so any mapping by field
     * name must match them exactly, for example BUSINESS_ID rather than businessId.
     */
    public static class ListBean implements Serializable {
        private String BUSINESS_ID;
        /**
         * BUSINESS_ICON and CODE are Object, so any value type is accepted and returned unchanged.
         */
        private Object BUSINESS_ICON;
        private Object CODE;
        /**
         * ADD_TIME is a primitive long, so an unset time reads 0 rather than null.
         */
        private long ADD_TIME;
        private String COLLECTIONTYPE;
        private String BUSINESS_NAME;
        private String BUSINESS_URL;
        /**
         * ROW_ID is a primitive int, so an unset row id reads 0, the same as a real row 0.
         */
        private int ROW_ID;

        public String getBUSINESS_ID() {
            return BUSINESS_ID;
        }

        public void setBUSINESS_ID(String value) {
            this.BUSINESS_ID = value;
        }

        public Object getBUSINESS_ICON() {
            return BUSINESS_ICON;
        }

        public void setBUSINESS_ICON(Object value) {
            this.BUSINESS_ICON = value;
        }

        public Object getCODE() {
            return CODE;
        }

        public void setCODE(Object value) {
            this.CODE = value;
        }

        public long getADD_TIME() {
            return ADD_TIME;
        }

        public void setADD_TIME(long value) {
            this.ADD_TIME = value;
        }

        public String getCOLLECTIONTYPE() {
            return COLLECTIONTYPE;
        }

        public void setCOLLECTIONTYPE(String value) {
            this.COLLECTIONTYPE = value;
        }

        public String getBUSINESS_NAME() {
            return BUSINESS_NAME;
        }

        public void setBUSINESS_NAME(String value) {
            this.BUSINESS_NAME = value;
        }

        public String getBUSINESS_URL() {
            return BUSINESS_URL;
        }

        public void setBUSINESS_URL(String value) {
            this.BUSINESS_URL = value;
        }

        public int getROW_ID() {
            return ROW_ID;
        }

        public void setROW_ID(int value) {
            this.ROW_ID = value;
        }
    }
}

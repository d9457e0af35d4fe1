/*
 * Holds a paged list response: a TxnCommComBean block of page and record counts next to a list of
 * ListBean rows. The two parts are set and read independently. Nothing here ties the counts to the
 * size of the list or computes one from the other. Values come in through the setters and go out
 * unchanged through the getters.
 */
package llbt.ccb.dxga.bean.http.response;

import java.io.Serializable;
import java.util.List;

public class Fsx04005ReponseBean implements Serializable {

    /**
     * Null until setTxnCommCom is called, so code reading the counts through getTxnCommCom has to
     * handle a null block.
     */
    private TxnCommComBean txnCommCom;
    private List<ListBean> list;

    public TxnCommComBean getTxnCommCom() {
        return txnCommCom;
    }

    public void setTxnCommCom(TxnCommComBean txnCommCom) {
        this.txnCommCom = txnCommCom;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * The page and record counts are plain ints that default to 0, so an unset block reads as zero
     * pages and zero records.
     */
    public static class TxnCommComBean {

        private int totalPage;
        private int totalRec;
        private int tCurrTotalRec;
        private int tCurrTotalPage;
        /**
         * Typed as Object, so it takes whatever value is set, whether a string, a number or null,
         * and callers must check its runtime type before use.
         */
        private Object stsTraceId;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getTotalRec() {
            return totalRec;
        }

        public void setTotalRec(int totalRec) {
            this.totalRec = totalRec;
        }

        /**
         * The accessor capitalises the leading t of tCurrTotalRec. Bean tools that derive property
         * names from accessors therefore see TCurrTotalRec, not the field name; the same holds for
         * TCurrTotalPage.
         */
        public int getTCurrTotalRec() {
            return tCurrTotalRec;
        }

        public void setTCurrTotalRec(int tCurrTotalRec) {
            this.tCurrTotalRec = tCurrTotalRec;
        }

        public int getTCurrTotalPage() {
            return tCurrTotalPage;
        }

        public void setTCurrTotalPage(int tCurrTotalPage) {
            this.tCurrTotalPage = tCurrTotalPage;
        }

        public Object getStsTraceId() {
            return stsTraceId;
        }

        public void setStsTraceId(Object stsTraceId) {
            this.stsTraceId = stsTraceId;
        }
    }

    /**
     * Each row mixes typed and untyped fields: BUSINESS_ICON and CODE are Object, so their runtime
     * type depends on whoever sets them.
     */
    public static class ListBean {

        private String BUSINESS_ID;
        private Object BUSINESS_ICON;
        private Object CODE;
        /**
         * Held as a long, so values beyond the int range fit, while ROW_ID beside it is only an
         * int.
         */
        private long ADD_TIME;
        private String BUSINESS_NAME;
        private String BUSINESS_URL;
        private int ROW_ID;
        private String COLLECTIONTYPE;

        public String getBUSINESS_ID() {
            return BUSINESS_ID;
        }

        public void setBUSINESS_ID(String BUSINESS_ID) {
            this.BUSINESS_ID = BUSINESS_ID;
        }

        public Object getBUSINESS_ICON() {
            return BUSINESS_ICON;
        }

        public void setBUSINESS_ICON(Object BUSINESS_ICON) {
            this.BUSINESS_ICON = BUSINESS_ICON;
        }

        public Object getCODE() {
            return CODE;
        }

        public void setCODE(Object CODE) {
            this.CODE = CODE;
        }

        public long getADD_TIME() {
            return ADD_TIME;
        }

        public void setADD_TIME(long ADD_TIME) {
            this.ADD_TIME = ADD_TIME;
        }

        public String getBUSINESS_NAME() {
            return BUSINESS_NAME;
        }

        public void setBUSINESS_NAME(String BUSINESS_NAME) {
            this.BUSINESS_NAME = BUSINESS_NAME;
        }

        public String getBUSINESS_URL() {
            return BUSINESS_URL;
        }

        public void setBUSINESS_URL(String BUSINESS_URL) {
            this.BUSINESS_URL = BUSINESS_URL;
        }

        public int getROW_ID() {
            return ROW_ID;
        }

        public void setROW_ID(int ROW_ID) {
            this.ROW_ID = ROW_ID;
        }

        public String getCOLLECTIONTYPE() {
            return COLLECTIONTYPE;
        }

        public void setCOLLECTIONTYPE(String COLLECTIONTYPE) {
            this.COLLECTIONTYPE = COLLECTIONTYPE;
        }
    }
}

/*
 * Models a paged response as plain Serializable data: a TxnCommComBean with four int counters and
 * a list of LIST2Bean records, each a flat set of text fields plus two long values. No method here
 * computes or checks anything. Every accessor reads or writes one field, so the values are
 * whatever the filler stored. Both nested classes are static and Serializable, so the whole
 * response, or one record, can go through Java serialization such as an Intent extra.
 */
package llbt.ccb.dxga.ccbs.service.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding or
 * removing a field changes it, and copies serialized before the change then fail to deserialize.
 */
public class ApproveResponse implements Serializable {

    private TxnCommComBean txnCommCom;
    /**
     * The field is spelled lIST2 but its accessors use LIST2. Whether an input key fills it
     * depends on whether the mapper binds by field name or by accessor name, so keep both
     * spellings in step with the data source.
     */
    private List<LIST2Bean> lIST2;

    public TxnCommComBean getTxnCommCom() {
        return txnCommCom;
    }

    public void setTxnCommCom(TxnCommComBean txnCommCom) {
        this.txnCommCom = txnCommCom;
    }

    public List<LIST2Bean> getLIST2() {
        return lIST2;
    }

    /**
     * Stores the caller's list reference without copying, so later changes the caller makes to
     * that list show through getLIST2. Serializing the response also needs the list's own class to
     * be Serializable, as ArrayList is.
     */
    public void setLIST2(List<LIST2Bean> LIST2) {
        this.lIST2 = LIST2;
    }

    /**
     * Holds the paging counters. Int fields default to 0 when nothing sets them, so a missing
     * value and a real 0 look the same to callers.
     */
    public static class TxnCommComBean implements Serializable {

        private int tCurrTotalPage;
        private int tCurrTotalRec;
        private int totalPage;
        private int totalRec;

        /**
         * tCurrTotalPage, tCurrTotalRec, totalPage and totalRec are four separate fields, and
         * nothing here keeps them consistent. For example, a current page count larger than the
         * total is stored exactly as given.
         */
        public int getTCurrTotalPage() {
            return tCurrTotalPage;
        }

        public void setTCurrTotalPage(int tCurrTotalPage) {
            this.tCurrTotalPage = tCurrTotalPage;
        }

        public int getTCurrTotalRec() {
            return tCurrTotalRec;
        }

        public void setTCurrTotalRec(int tCurrTotalRec) {
            this.tCurrTotalRec = tCurrTotalRec;
        }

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
    }

    /**
     * One record per list entry. Every field except publishTime and tms is a String, so
     * numeric-looking values such as promiseDay or minNum must be parsed before any arithmetic.
     * Otherwise they compare as text, where "10" sorts before "9".
     */
    public static class LIST2Bean implements Serializable {

        private String baseCode;
        private String bjTimeLimit;
        private String exeLevel;
        private String flag;
        private String handleDeep;
        private String implementCode;
        private String isAppoint;
        private String isCharge;
        private String isOnline;
        private String matterId;
        private String matterTitle;
        private String matterTypes;
        private String minNum;
        private String orgCode;
        private String orgName;
        private String promiseDay;
        private String promiseDayRemark;
        /**
         * Declared long rather than int, so values above the int limit of 2147483647 fit without
         * overflow. An unset value reads 0.
         */
        private long publishTime;
        private String regnCode;
        private String serviceObject;
        private String status;
        private String tenant;
        private String theMatterId;
        /**
         * Also a long and also 0 when unset. It is stored as a number here, unlike the String tms
         * of RegnnmData.
         */
        private long tms;
        private String version;

        public String getBaseCode() {
            return baseCode;
        }

        public void setBaseCode(String baseCode) {
            this.baseCode = baseCode;
        }

        public String getBjTimeLimit() {
            return bjTimeLimit;
        }

        public void setBjTimeLimit(String bjTimeLimit) {
            this.bjTimeLimit = bjTimeLimit;
        }

        public String getExeLevel() {
            return exeLevel;
        }

        public void setExeLevel(String exeLevel) {
            this.exeLevel = exeLevel;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getHandleDeep() {
            return handleDeep;
        }

        public void setHandleDeep(String handleDeep) {
            this.handleDeep = handleDeep;
        }

        public String getImplementCode() {
            return implementCode;
        }

        public void setImplementCode(String implementCode) {
            this.implementCode = implementCode;
        }

        public String getIsAppoint() {
            return isAppoint;
        }

        public void setIsAppoint(String isAppoint) {
            this.isAppoint = isAppoint;
        }

        public String getIsCharge() {
            return isCharge;
        }

        public void setIsCharge(String isCharge) {
            this.isCharge = isCharge;
        }

        public String getIsOnline() {
            return isOnline;
        }

        public void setIsOnline(String isOnline) {
            this.isOnline = isOnline;
        }

        public String getMatterId() {
            return matterId;
        }

        public void setMatterId(String matterId) {
            this.matterId = matterId;
        }

        public String getMatterTitle() {
            return matterTitle;
        }

        public void setMatterTitle(String matterTitle) {
            this.matterTitle = matterTitle;
        }

        public String getMatterTypes() {
            return matterTypes;
        }

        public void setMatterTypes(String matterTypes) {
            this.matterTypes = matterTypes;
        }

        public String getMinNum() {
            return minNum;
        }

        public void setMinNum(String minNum) {
            this.minNum = minNum;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getPromiseDay() {
            return promiseDay;
        }

        public void setPromiseDay(String promiseDay) {
            this.promiseDay = promiseDay;
        }

        public String getPromiseDayRemark() {
            return promiseDayRemark;
        }

        public void setPromiseDayRemark(String promiseDayRemark) {
            this.promiseDayRemark = promiseDayRemark;
        }

        public long getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(long publishTime) {
            this.publishTime = publishTime;
        }

        public String getRegnCode() {
            return regnCode;
        }

        public void setRegnCode(String regnCode) {
            this.regnCode = regnCode;
        }

        public String getServiceObject() {
            return serviceObject;
        }

        public void setServiceObject(String serviceObject) {
            this.serviceObject = serviceObject;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTenant() {
            return tenant;
        }

        public void setTenant(String tenant) {
            this.tenant = tenant;
        }

        public String getTheMatterId() {
            return theMatterId;
        }

        public void setTheMatterId(String theMatterId) {
            this.theMatterId = theMatterId;
        }

        public long getTms() {
            return tms;
        }

        public void setTms(long tms) {
            this.tms = tms;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}

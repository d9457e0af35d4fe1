/*
 * Models a nested record as a tree of mutable beans. The outer object holds token strings, a
 * creation-time string and an int flag. It also holds four nested parts: paging counters, one
 * corporate account record, user details and a list of agent records. Every member is a plain
 * field behind a getter and setter with no checks, copying or derived values, so a caller reads
 * back exactly what was last set. The outer class and four of its nested classes implement
 * Serializable, while UserInfoBean instead extends an external user response bean and overrides
 * its userRealLvl accessors.
 */
package llbt.ccb.dxga.bean.http.response;

import com.symetor.fintech.app.commons.ga.http.bean.response.UserInfoResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so an instance is filled by calling setters
 * one at a time. Fields never set keep Java defaults: null for the object fields and agentList,
 * and 0 for isSign. Java serialization of an instance also writes every non-null nested bean and
 * the list, each of which must itself be serializable or writing throws NotSerializableException.
 */
public class Uc10006ReponseBean implements Serializable {

    private String accessToken;
    private String authType;
    private String createtime;
    private FingerInfoBean fingerInfo;
    /**
     * Stored as int, so a value that was never set reads back as 0 and cannot be told apart from
     * an explicit 0.
     */
    private int isSign;
    private String personToken;
    private String token;
    private TxnCommComBean txnCommCom;
    private UcCorporatorAccountVoBean ucCorporatorAccountVo;
    private UserInfoBean userInfo;
    /**
     * Null until setAgentList is called; no empty list is created by default, so code iterating it
     * has to check for null first.
     */
    private List<AgentListBean> agentList;


    public String getAccessToken() {
        return accessToken;
    }

    public String getPersonToken() {
        return personToken;
    }

    public void setPersonToken(String personToken) {
        this.personToken = personToken;
    }

    /**
     * Returns the stored list reference itself, not a copy, so adding or removing entries through
     * the returned list changes what this bean holds, and the same holds for the list passed to
     * the setter.
     */
    public List<AgentListBean> getAgentList() {
        return agentList;
    }

    public void setAgentList(List<AgentListBean> agentList) {
        this.agentList = agentList;
    }

    public UcCorporatorAccountVoBean getUcCorporatorAccountVo() {
        return ucCorporatorAccountVo;
    }

    public void setUcCorporatorAccountVo(UcCorporatorAccountVoBean ucCorporatorAccountVo) {
        this.ucCorporatorAccountVo = ucCorporatorAccountVo;
    }


    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public FingerInfoBean getFingerInfo() {
        return fingerInfo;
    }

    public void setFingerInfo(FingerInfoBean fingerInfo) {
        this.fingerInfo = fingerInfo;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }


    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public TxnCommComBean getTxnCommCom() {
        return txnCommCom;
    }

    public void setTxnCommCom(TxnCommComBean txnCommCom) {
        this.txnCommCom = txnCommCom;
    }


    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Declares no fields, so an instance carries no data beyond its presence; a null fingerInfo
     * versus an empty instance is the only distinction it can express.
     */
    public static class FingerInfoBean implements Serializable {

    }

    /**
     * Four paging counters stored as ints; no relation among them is checked, so a tCurrTotalPage
     * larger than totalPage, or a negative value, is kept exactly as given.
     */
    public static class TxnCommComBean implements Serializable{

        private int tCurrTotalPage;
        private int tCurrTotalRec;
        private int totalPage;
        private int totalRec;

        /**
         * Names derived from these accessors start from TCurrTotalPage rather than the field name
         * tCurrTotalPage. Code that binds by accessor name and code that binds by field name can
         * therefore disagree on the key for this value; the same applies to getTCurrTotalRec.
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
     * One account record of ten string fields with no checks. All ten names also appear in
     * AgentListBean below, but the two types are unrelated, so values move between them only by
     * copying each field.
     */
    public static class UcCorporatorAccountVoBean implements Serializable {

        private String acctType;
        private String agentCert;
        private String agentCertType;
        private String agentChannel;
        private String agentMobile;
        private String agentName;
        private String certificateSno;
        private String iD;
        private String regionCode;
        private String trustAcctNo;

        public String getAcctType() {
            return acctType;
        }

        public void setAcctType(String acctType) {
            this.acctType = acctType;
        }

        public String getAgentCert() {
            return agentCert;
        }

        public void setAgentCert(String agentCert) {
            this.agentCert = agentCert;
        }

        public String getAgentCertType() {
            return agentCertType;
        }

        public void setAgentCertType(String agentCertType) {
            this.agentCertType = agentCertType;
        }

        public String getAgentChannel() {
            return agentChannel;
        }

        public void setAgentChannel(String agentChannel) {
            this.agentChannel = agentChannel;
        }

        public String getAgentMobile() {
            return agentMobile;
        }

        public void setAgentMobile(String agentMobile) {
            this.agentMobile = agentMobile;
        }

        public String getAgentName() {
            return agentName;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public String getCertificateSno() {
            return certificateSno;
        }

        public void setCertificateSno(String certificateSno) {
            this.certificateSno = certificateSno;
        }

        /**
         * As with the paging accessors, getID and setID give an accessor-derived name built from
         * ID, while the field itself is iD.
         */
        public String getID() {
            return iD;
        }

        public void setID(String iD) {
            this.iD = iD;
        }

        public String getRegionCode() {
            return regionCode;
        }

        public void setRegionCode(String regionCode) {
            this.regionCode = regionCode;
        }

        public String getTrustAcctNo() {
            return trustAcctNo;
        }

        public void setTrustAcctNo(String trustAcctNo) {
            this.trustAcctNo = trustAcctNo;
        }
    }

    /**
     * Redeclares userRealLvl as a field of its own, and the two overrides below read and write
     * only that subclass field. Because of dynamic dispatch, calls made through a
     * UserInfoResponseBean reference to an instance of this class also reach these overrides.
     */
    public static class UserInfoBean extends UserInfoResponseBean{

        /**
         * The underscores are kept in getRelation_user_id and setRelation_user_id, so
         * accessor-derived names for this value keep them as well.
         */
        private String relation_user_id;
        private String userRealLvl;

        public String getRelation_user_id() {
            return relation_user_id;
        }

        public void setRelation_user_id(String relation_user_id) {
            this.relation_user_id = relation_user_id;
        }

        @Override
        public String getUserRealLvl() {
            return userRealLvl;
        }

        @Override
        public void setUserRealLvl(String userRealLvl) {
            this.userRealLvl = userRealLvl;
        }

    }
    /**
     * An agent record holding the ten fields of UcCorporatorAccountVoBean plus ten more. cdTime
     * and tms are long and vno is int, so any of these left unset reads back as 0.
     */
    public static class AgentListBean implements Serializable {

        private String acctType;
        private String agentCert;
        private String agentCertType;
        private String agentChannel;
        private String agentMobile;
        private String agentName;
        private String cdBatch;
        private String cdOperation;
        /**
         * Declared long rather than int, so values above 2147483647 are stored without overflow;
         * the same holds for tms.
         */
        private long cdTime;
        private String certificateSno;
        private String dacVerf;
        private String dataSource;
        private String iD;
        private String regionCode;
        private String tenant;
        private long tms;
        private String trustAcctNo;
        private String txnIttChnlCgyCode;
        private String txnIttChnlId;
        private int vno;

        public String getAcctType() {
            return acctType;
        }

        public void setAcctType(String acctType) {
            this.acctType = acctType;
        }

        public String getAgentCert() {
            return agentCert;
        }

        public void setAgentCert(String agentCert) {
            this.agentCert = agentCert;
        }

        public String getAgentCertType() {
            return agentCertType;
        }

        public void setAgentCertType(String agentCertType) {
            this.agentCertType = agentCertType;
        }

        public String getAgentChannel() {
            return agentChannel;
        }

        public void setAgentChannel(String agentChannel) {
            this.agentChannel = agentChannel;
        }

        public String getAgentMobile() {
            return agentMobile;
        }

        public void setAgentMobile(String agentMobile) {
            this.agentMobile = agentMobile;
        }

        public String getAgentName() {
            return agentName;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public String getCdBatch() {
            return cdBatch;
        }

        public void setCdBatch(String cdBatch) {
            this.cdBatch = cdBatch;
        }

        public String getCdOperation() {
            return cdOperation;
        }

        public void setCdOperation(String cdOperation) {
            this.cdOperation = cdOperation;
        }

        public long getCdTime() {
            return cdTime;
        }

        public void setCdTime(long cdTime) {
            this.cdTime = cdTime;
        }

        public String getCertificateSno() {
            return certificateSno;
        }

        public void setCertificateSno(String certificateSno) {
            this.certificateSno = certificateSno;
        }

        public String getDacVerf() {
            return dacVerf;
        }

        public void setDacVerf(String dacVerf) {
            this.dacVerf = dacVerf;
        }

        public String getDataSource() {
            return dataSource;
        }

        public void setDataSource(String dataSource) {
            this.dataSource = dataSource;
        }

        public String getID() {
            return iD;
        }

        public void setID(String iD) {
            this.iD = iD;
        }

        public String getRegionCode() {
            return regionCode;
        }

        public void setRegionCode(String regionCode) {
            this.regionCode = regionCode;
        }

        public String getTenant() {
            return tenant;
        }

        public void setTenant(String tenant) {
            this.tenant = tenant;
        }

        public long getTms() {
            return tms;
        }

        public void setTms(long tms) {
            this.tms = tms;
        }

        public String getTrustAcctNo() {
            return trustAcctNo;
        }

        public void setTrustAcctNo(String trustAcctNo) {
            this.trustAcctNo = trustAcctNo;
        }

        public String getTxnIttChnlCgyCode() {
            return txnIttChnlCgyCode;
        }

        public void setTxnIttChnlCgyCode(String txnIttChnlCgyCode) {
            this.txnIttChnlCgyCode = txnIttChnlCgyCode;
        }

        public String getTxnIttChnlId() {
            return txnIttChnlId;
        }

        public void setTxnIttChnlId(String txnIttChnlId) {
            this.txnIttChnlId = txnIttChnlId;
        }

        public int getVno() {
            return vno;
        }

        public void setVno(int vno) {
            this.vno = vno;
        }
    }
}

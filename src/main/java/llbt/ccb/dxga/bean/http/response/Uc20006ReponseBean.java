/*
 * Models a nested record as a tree of mutable beans, with a different shape from
 * Uc10006ReponseBean. The outer object adds nationalUrl and drops authType, fingerInfo and
 * personToken. Its user part declares twenty-two fields itself, including a further nested agent
 * info bean and a card list with a wildcard element type. Every member is a plain field behind a
 * getter and setter with no checks, copying or derived values. None of these classes implements
 * Serializable, so writing an instance with Java object serialization throws
 * NotSerializableException. The nested types are distinct from the same-named types in
 * Uc10006ReponseBean, so data moves between the two only field by field.
 */
package llbt.ccb.dxga.bean.http.response;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so an instance is built by calling setters.
 * Object fields and agentList read back as null until set, and isSign as 0.
 */
public class Uc20006ReponseBean {

    private String accessToken;
    private String createtime;
    private int isSign;
    /**
     * Kept as a plain String; nothing checks its format, so any text, including null or an empty
     * string, is stored and returned unchanged.
     */
    private String nationalUrl;
    private String token;
    private TxnCommComBean txnCommCom;
    private UcCorporatorAccountVoBean ucCorporatorAccountVo;
    private UserInfoBean userInfo;
    private List<AgentListBean> agentList;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public String getNationalUrl() {
        return nationalUrl;
    }

    public void setNationalUrl(String nationalUrl) {
        this.nationalUrl = nationalUrl;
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

    public UcCorporatorAccountVoBean getUcCorporatorAccountVo() {
        return ucCorporatorAccountVo;
    }

    public void setUcCorporatorAccountVo(UcCorporatorAccountVoBean ucCorporatorAccountVo) {
        this.ucCorporatorAccountVo = ucCorporatorAccountVo;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Returns the stored list reference, not a copy, so changes made through the returned list, or
     * through the list handed to the setter, are seen by this bean.
     */
    public List<AgentListBean> getAgentList() {
        return agentList;
    }

    public void setAgentList(List<AgentListBean> agentList) {
        this.agentList = agentList;
    }

    /**
     * Has the same four int counters as the serializable variant in Uc10006ReponseBean, but is a
     * separate type, so an instance of one cannot be assigned to the other's field.
     */
    public static class TxnCommComBean {

        private int tCurrTotalPage;
        private int tCurrTotalRec;
        private int totalPage;
        private int totalRec;

        /**
         * Accessor-derived names start from TCurrTotalPage, while the field is tCurrTotalPage, so
         * binding by accessor and binding by field may use different keys; getTCurrTotalRec
         * behaves the same way.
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
     * Ten string fields, all of which reappear by name in AgentListBean below. No link between the
     * two exists in code, so keeping them consistent is left to the caller.
     */
    public static class UcCorporatorAccountVoBean {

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
         * getID and setID yield a name built from ID, while the field is iD.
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
     * Declares every user field itself rather than extending a shared base, so each accessor only
     * reads or writes its own field here.
     */
    public static class UserInfoBean {

        private String accFlag;
        private String acctType;
        /**
         * AgentInfoBean has no fields, so this reference can only show whether an agent info part
         * was set or left null.
         */
        private AgentInfoBean agentInfo;
        private String authType;
        /**
         * Stored as int, so a value that was never set reads as 0; values are kept without range
         * checks, negatives included.
         */
        private int centNum;
        private String certificateSno;
        private String contactMobile;
        private String corpName;
        private String corpType;
        private String deviceId;
        /**
         * A String rather than a boolean, so any text is accepted; code comparing it has to handle
         * null and unexpected values itself.
         */
        private String isGuided;
        private String legalCertType;
        private String legalCertno;
        private String legalMobile;
        private String legalName;
        private String loginAccountId;
        private String loginNo;
        private String nickname;
        private String picPath;
        private String regionCode;
        /**
         * A plain field with plain accessors here, unlike the overriding pair in the
         * Uc10006ReponseBean user bean.
         */
        private String userRealLvl;
        /**
         * Declared with a wildcard element type, so elements can be read only as Object, and
         * nothing but null can be added through this reference. The setter accepts a list with any
         * element type.
         */
        private List<?> ucBindCardList;

        public String getAccFlag() {
            return accFlag;
        }

        public void setAccFlag(String accFlag) {
            this.accFlag = accFlag;
        }

        public String getAcctType() {
            return acctType;
        }

        public void setAcctType(String acctType) {
            this.acctType = acctType;
        }

        public AgentInfoBean getAgentInfo() {
            return agentInfo;
        }

        public void setAgentInfo(AgentInfoBean agentInfo) {
            this.agentInfo = agentInfo;
        }

        public String getAuthType() {
            return authType;
        }

        public void setAuthType(String authType) {
            this.authType = authType;
        }

        public int getCentNum() {
            return centNum;
        }

        public void setCentNum(int centNum) {
            this.centNum = centNum;
        }

        public String getCertificateSno() {
            return certificateSno;
        }

        public void setCertificateSno(String certificateSno) {
            this.certificateSno = certificateSno;
        }

        public String getContactMobile() {
            return contactMobile;
        }

        public void setContactMobile(String contactMobile) {
            this.contactMobile = contactMobile;
        }

        public String getCorpName() {
            return corpName;
        }

        public void setCorpName(String corpName) {
            this.corpName = corpName;
        }

        public String getCorpType() {
            return corpType;
        }

        public void setCorpType(String corpType) {
            this.corpType = corpType;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getIsGuided() {
            return isGuided;
        }

        public void setIsGuided(String isGuided) {
            this.isGuided = isGuided;
        }

        public String getLegalCertType() {
            return legalCertType;
        }

        public void setLegalCertType(String legalCertType) {
            this.legalCertType = legalCertType;
        }

        public String getLegalCertno() {
            return legalCertno;
        }

        public void setLegalCertno(String legalCertno) {
            this.legalCertno = legalCertno;
        }

        public String getLegalMobile() {
            return legalMobile;
        }

        public void setLegalMobile(String legalMobile) {
            this.legalMobile = legalMobile;
        }

        public String getLegalName() {
            return legalName;
        }

        public void setLegalName(String legalName) {
            this.legalName = legalName;
        }

        public String getLoginAccountId() {
            return loginAccountId;
        }

        public void setLoginAccountId(String loginAccountId) {
            this.loginAccountId = loginAccountId;
        }

        public String getLoginNo() {
            return loginNo;
        }

        public void setLoginNo(String loginNo) {
            this.loginNo = loginNo;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPicPath() {
            return picPath;
        }

        public void setPicPath(String picPath) {
            this.picPath = picPath;
        }

        public String getRegionCode() {
            return regionCode;
        }

        public void setRegionCode(String regionCode) {
            this.regionCode = regionCode;
        }

        public String getUserRealLvl() {
            return userRealLvl;
        }

        public void setUserRealLvl(String userRealLvl) {
            this.userRealLvl = userRealLvl;
        }

        public List<?> getUcBindCardList() {
            return ucBindCardList;
        }

        public void setUcBindCardList(List<?> ucBindCardList) {
            this.ucBindCardList = ucBindCardList;
        }
        /**
         * Declares no fields. Because it is static, it can be created without an enclosing
         * UserInfoBean instance.
         */
        public static class AgentInfoBean {
        }
    }
    /**
     * Field for field the same as Uc10006ReponseBean.AgentListBean but an unrelated type, so a
     * list of one cannot be passed where a list of the other is expected.
     */
    public static class AgentListBean {

        private String acctType;
        private String agentCert;
        private String agentCertType;
        private String agentChannel;
        private String agentMobile;
        private String agentName;
        private String cdBatch;
        private String cdOperation;
        /**
         * Declared long, like tms, so values above 2147483647 fit; both read as 0 when never set.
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
        /**
         * Stored as int, so an absent value reads as 0.
         */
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

        /**
         * getID and setID give an accessor-derived name built from ID, while the field name is iD.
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

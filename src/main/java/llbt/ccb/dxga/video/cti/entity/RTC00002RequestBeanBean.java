/*
 * Request body for rtc00002. The constructor combines a trace head, user identity fields, common
 * fields and the matter id; the class has no getters.
 */
package llbt.ccb.dxga.video.cti.entity;

/**
 * rtc00002 视频客服呼叫请求：提交用户身份和要办理的事项
 */
public class RTC00002RequestBeanBean extends RtcRequestBean {

    private MsgHead msgHead;
    private MsgEntity msgEntity;
    private MsgCommon msgCommon;
    private String matterId;

    public RTC00002RequestBeanBean(MsgHead msgHead, MsgEntity msgEntity, MsgCommon msgCommon, String matterId) {
        this.msgHead = msgHead;
        this.msgEntity = msgEntity;
        this.msgCommon = msgCommon;
        this.matterId = matterId;
    }

    /**
     * Each constructor fills a different subset, so the fields of the other user type stay null.
     */
    public static class MsgEntity {

        private String name;
        private String userId;
        private String userName;
        private String idcard;
        private String certNo;
        private String phone;
        private String corpName;
        private String legalName;

        /**
         * Leaves every field null.
         */
        public MsgEntity() {
        }

        /**
         * 法人用户
         */
        public MsgEntity(String name, String userId, String certNo, String phone, String corpName, String legalName) {
            // userName and idcard stay null for this user type.
            this.name = name;
            this.userId = userId;
            this.certNo = certNo;
            this.phone = phone;
            this.corpName = corpName;
            this.legalName = legalName;
        }

        /**
         * 个人用户
         */
        public MsgEntity(String name, String userId, String userName, String idcard, String phone) {
            // certNo, corpName and legalName stay null for this user type.
            this.name = name;
            this.userId = userId;
            this.userName = userName;
            this.idcard = idcard;
            this.phone = phone;
        }
    }
}

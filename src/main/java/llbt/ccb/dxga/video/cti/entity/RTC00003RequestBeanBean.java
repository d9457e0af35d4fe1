/*
 * Request body for rtc00003: head, common fields and matter id, plus an entity holding an int type
 * and the user id.
 */
package llbt.ccb.dxga.video.cti.entity;

/**
 * rtc00003 排队/取坐席事件请求
 */
public class RTC00003RequestBeanBean extends RtcRequestBean {

    private MsgHead msgHead;
    private MsgEntity msgEntity;
    private MsgCommon msgCommon;
    private String matterId;

    public RTC00003RequestBeanBean(MsgHead msgHead, MsgEntity msgEntity, MsgCommon msgCommon, String matterId) {
        this.msgHead = msgHead;
        this.msgEntity = msgEntity;
        this.msgCommon = msgCommon;
        this.matterId = matterId;
    }

    public static class MsgEntity {

        private int type;
        private String userId;

        /**
         * Both values are stored as given; what each type value means is up to the caller.
         */
        public MsgEntity(int type, String userId) {
            this.type = type;
            this.userId = userId;
        }
    }
}

/*
 * Request body for rtc00004: head, common fields, an action string and an entity holding only the
 * user id.
 */
package llbt.ccb.dxga.video.cti.entity;

/**
 * rtc00004 退出排队请求，action 为 "quit"
 */
public class RTC00004RequestBeanBean extends RtcRequestBean {

    private MsgHead msgHead;
    private MsgEntity msgEntity;
    private MsgCommon msgCommon;
    private String action;

    public RTC00004RequestBeanBean(MsgHead msgHead, MsgEntity msgEntity, MsgCommon msgCommon, String action) {
        this.msgHead = msgHead;
        this.msgEntity = msgEntity;
        this.msgCommon = msgCommon;
        // The action is stored as given; nothing here checks its value.
        this.action = action;
    }

    public static class MsgEntity {

        private String userId;

        public MsgEntity(String userId) {
            this.userId = userId;
        }
    }
}

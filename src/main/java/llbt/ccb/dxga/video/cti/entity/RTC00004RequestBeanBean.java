package llbt.ccb.dxga.video.cti.entity;

import llbt.ccb.dxga.video.cti.message.RequestMsgCommon;
import llbt.ccb.dxga.video.cti.message.RequestMsgHead;

/**
 * rtc00004 退出排队请求，action 为 "quit"
 */
public class RTC00004RequestBeanBean {

    private MsgHead msgHead;
    private MsgEntity msgEntity;
    private MsgCommon msgCommon;
    private String action;

    public RTC00004RequestBeanBean(MsgHead msgHead, MsgEntity msgEntity, MsgCommon msgCommon, String action) {
        this.msgHead = msgHead;
        this.msgEntity = msgEntity;
        this.msgCommon = msgCommon;
        this.action = action;
    }

    /**
     * 报文头，流水号为时间戳加用户 id
     */
    public static class MsgHead extends RequestMsgHead {

        public MsgHead(String traceId) {
            setSys_evt_trace_id(traceId);
        }
    }

    public static class MsgCommon extends RequestMsgCommon {
    }

    public static class MsgEntity {

        private String userId;

        public MsgEntity(String userId) {
            this.userId = userId;
        }
    }
}

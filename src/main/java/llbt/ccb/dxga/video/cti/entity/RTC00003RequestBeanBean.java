package llbt.ccb.dxga.video.cti.entity;

import llbt.ccb.dxga.video.cti.message.RequestMsgCommon;
import llbt.ccb.dxga.video.cti.message.RequestMsgHead;

/**
 * rtc00003 排队/取坐席事件请求
 */
public class RTC00003RequestBeanBean {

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

        private int type;
        private String userId;

        public MsgEntity(int type, String userId) {
            this.type = type;
            this.userId = userId;
        }
    }
}

/*
 * Holds the nested head and common types that the rtc request body subclasses reuse.
 */
package llbt.ccb.dxga.video.cti.entity;

import llbt.ccb.dxga.video.cti.message.RequestMsgCommon;
import llbt.ccb.dxga.video.cti.message.RequestMsgHead;

/**
 * rtc 视频客服请求共用的报文头和公共域
 */
public class RtcRequestBean {

    /**
     * 报文头，流水号为时间戳加用户 id
     */
    public static class MsgHead extends RequestMsgHead {

        /**
         * The trace id is stored as passed, through the inherited setter.
         */
        public MsgHead(String traceId) {
            setSys_evt_trace_id(traceId);
        }
    }

    public static class MsgCommon extends RequestMsgCommon {
    }
}

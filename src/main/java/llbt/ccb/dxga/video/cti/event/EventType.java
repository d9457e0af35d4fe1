/*
 * Agent-side event types, parsed from strings with a fallback value.
 */
package llbt.ccb.dxga.video.cti.event;

import android.util.Log;

/**
 * 坐席推送事件类型：接通、转接、排队位置变化、队列已满
 */
public enum EventType {
    CALL,
    TRANSFER,
    USER_QUEUE,
    QUEUE_FULL,
    undefined;//防止枚举空异常

    /**
     * 未知或空的类型返回 undefined；名字区分大小写
     */
    public static EventType fromString(String str) {
        try {
            // A null string throws NullPointerException and an unknown name throws
            // IllegalArgumentException. Both are caught, logged and mapped to undefined.
            return Enum.valueOf(EventType.class, str);
        } catch (Exception e) {
            Log.e("EventType", "No enum constant:" + str);
            return undefined;
        }
    }
}

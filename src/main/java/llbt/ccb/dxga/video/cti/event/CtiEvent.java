package llbt.ccb.dxga.video.cti.event;

/**
 * 坐席推送事件的基类
 */
public abstract class CtiEvent {
}

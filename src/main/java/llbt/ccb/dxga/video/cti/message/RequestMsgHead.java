/*
 * Serializable head that holds the request trace id.
 */
package llbt.ccb.dxga.video.cti.message;

import java.io.Serializable;

/**
 * 坐席请求报文头：报文流水号
 */
public class RequestMsgHead implements Serializable {

    /**
     * A fixed version id keeps serialized instances readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private String sys_evt_trace_id;

    public String getSys_evt_trace_id() {
        return sys_evt_trace_id;
    }

    public void setSys_evt_trace_id(String sys_evt_trace_id) {
        this.sys_evt_trace_id = sys_evt_trace_id;
    }
}

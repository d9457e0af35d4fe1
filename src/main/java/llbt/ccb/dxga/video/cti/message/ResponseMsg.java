/*
 * Serializable reply with a head that exists from construction and an untyped entity body.
 */
package llbt.ccb.dxga.video.cti.message;

import java.io.Serializable;

public class ResponseMsg  implements Serializable{

	private static final long serialVersionUID = 4426711847401400150L;
	/* MsgHead */
	private ResponseMsgHead msgHead = new ResponseMsgHead();
	/* MsgBody */
	private Object msgEntity;

	public ResponseMsgHead getMsgHead() {
		return msgHead;
	}

	public void setMsgHead(ResponseMsgHead msgHead) {
		this.msgHead = msgHead;
	}

	public Object getMsgEntity() {
		return msgEntity;
	}

	public void setMsgEntity(Object msgEntity) {
		this.msgEntity = msgEntity;
	}

    /**
     * Writes into the current head object; if setMsgHead(null) was called earlier, this throws
     * NullPointerException.
     */
    public void setTraceId(String traceId) {
	    msgHead.setSys_evt_trace_id(traceId);
    }
}

/*
 * Generic request container holding a head, a common block, a typed entity and a paging block,
 * each replaced independently through its setter.
 */
package llbt.ccb.dxga.video.cti.message;

/**
 * 应用程序请求消息体封装
 * 
 */
public class RequestMsg<E> implements IRequestMsg{
	private static final long serialVersionUID = 1L;
	/* MsgHead */
	private RequestMsgHead msgHead = new RequestMsgHead();
	/* MsgCommon */
	private RequestMsgCommon msgCommon;
	/* MsgBody */
	private E msgEntity;
	/* MsgPagin */
	private RequestMsgPagin msgPagin;

	@Override
	public RequestMsgHead getMsgHead() {
		return this.msgHead;
	}

	/**
	 * The head starts as a fresh RequestMsgHead, but passing null here replaces it, after which
	 * getMsgHead returns null.
	 */
	public void setMsgHead(RequestMsgHead msgHead) {
		this.msgHead = msgHead;
	}

	@Override
	public RequestMsgCommon getMsgCommon() {
		return msgCommon;
	}

	public void setMsgCommon(RequestMsgCommon msgCommon) {
		this.msgCommon = msgCommon;
	}

	/**
	 * Narrows the interface's Object return to E, so callers holding a typed RequestMsg get the
	 * entity without a cast.
	 */
	@Override
	 public E getMsgEntity() {
		return msgEntity;
	}

	public  void setMsgEntity(E msgEntity) {
		this.msgEntity = msgEntity;
	}

	@Override
	public RequestMsgPagin getMsgPagin() {
		return msgPagin;
	}

	public void setMsgPagin(RequestMsgPagin msgPagin) {
		this.msgPagin = msgPagin;
	}

}

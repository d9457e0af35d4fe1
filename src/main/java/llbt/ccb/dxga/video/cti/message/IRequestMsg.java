/*
 * Read-only contract for a serializable request split into head, common, entity and paging parts.
 */
package llbt.ccb.dxga.video.cti.message;

import java.io.Serializable;

public interface IRequestMsg extends Serializable{


    public RequestMsgHead getMsgHead();

    public RequestMsgCommon getMsgCommon();

    public Object getMsgEntity();

    public RequestMsgPagin getMsgPagin();

}

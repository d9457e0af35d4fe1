/*
 * Empty serializable placeholder with a fixed version id and no fields.
 */
package llbt.ccb.dxga.video.cti.message;

import java.io.Serializable;

public class ResponseMsgCommon implements Serializable {
	private static final long serialVersionUID = 2449446355738392258L;
}

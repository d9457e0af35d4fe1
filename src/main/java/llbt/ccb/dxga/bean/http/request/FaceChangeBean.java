/*
 * A serializable holder for two strings, an authentication-fields value and an event trace ID,
 * each exposed through a getter and setter pair.
 */
package llbt.ccb.dxga.bean.http.request;

import java.io.Serializable;

public class FaceChangeBean implements Serializable {
    private String Comm_Auth_Fields;
    private String SYS_EVT_TRACE_ID;

    public String getComm_Auth_Fields() {
        return Comm_Auth_Fields;
    }

    public void setComm_Auth_Fields(String comm_Auth_Fields) {
        // No "this." is needed because Java is case-sensitive, so the lower-case parameter name is
        // distinct from the field.
        Comm_Auth_Fields = comm_Auth_Fields;
    }

    public String getSYS_EVT_TRACE_ID() {
        return SYS_EVT_TRACE_ID;
    }

    public void setSYS_EVT_TRACE_ID(String SYS_EVT_TRACE_ID) {
        this.SYS_EVT_TRACE_ID = SYS_EVT_TRACE_ID;
    }
}

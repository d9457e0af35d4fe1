/*
 * A request with three independent strings: a region code, a ticket number and a device ID. Unlike
 * several sibling beans, it is not Serializable.
 */
package llbt.ccb.dxga.bean.http.request;

public class Uc10006RequestBean {

    private String regn_code;//区域代码
    private String ticketSNO;//取票编号

    private String deviceId;//设备号——DeviceID

    public String getRegn_code() {
        return regn_code;
    }

    public void setRegn_code(String regn_code) {
        this.regn_code = regn_code;
    }

    public String getTicketSNO() {
        return ticketSNO;
    }

    public void setTicketSNO(String ticketSNO) {
        this.ticketSNO = ticketSNO;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}

/*
 * Plain holder for a failed transaction's error code and trace id; either field stays null when
 * not set.
 */
package llbt.ccb.dxga.base.https;

/**
 * 交易失败时返回的错误码和流水号，弹窗里显示为 "errCode,traceId"
 */
public class ErrorBody {

    private String errCode;
    private String traceId;

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }
}

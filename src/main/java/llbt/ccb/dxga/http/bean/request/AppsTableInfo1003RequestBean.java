/*
 * Plain request bean holding three string fields, each with a getter and a setter. The fields are
 * also public, so they can be read or written directly without going through the accessors.
 */
package llbt.ccb.dxga.http.bean.request;

/**
 * Description : AppsTableInfo1003  入参
 */

public class AppsTableInfo1003RequestBean {
    public String tStsTraceId;
    public String txnIttChnlId; // 交易接入渠道标识
    public String txnIttChnlCgyCode; // 交易接入渠道类别代码


    /**
     * The lowercase t is kept after get, giving gettStsTraceId, so any code that looks up
     * accessors by name must use this exact spelling.
     */
    public String gettStsTraceId() {
        return tStsTraceId;
    }

    public void settStsTraceId(String tStsTraceId) {
        this.tStsTraceId = tStsTraceId;
    }

    public String getTxnIttChnlId() {
        return txnIttChnlId;
    }

    public void setTxnIttChnlId(String txnIttChnlId) {
        this.txnIttChnlId = txnIttChnlId;
    }

    public String getTxnIttChnlCgyCode() {
        return txnIttChnlCgyCode;
    }

    public void setTxnIttChnlCgyCode(String txnIttChnlCgyCode) {
        this.txnIttChnlCgyCode = txnIttChnlCgyCode;
    }
}

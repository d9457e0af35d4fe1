/*
 * Common header fields sent with a request: channel id, channel category code, trace id and paging
 * values. The three channel fields start with fixed defaults, and the setters let a caller replace
 * them for a single request. The two paging fields stay null until set and are strings, so callers
 * pass the page number and page size as text.
 */
package llbt.ccb.dxga.base.entity;

/**
 * 请求公共体
 * 需要变化的在代码中改变（或加set方法）
 */
public class RequestCommonBody {
    /*渠道相关*/
    private String txnIttChnlId = "C001C000000001000000000";        //渠道号－－建行给的，区分渠道
    private String txnIttChnlCgyCode = "AC02C001";          //渠道分类号8字节,建行给的,暂时全部都是这个 AC02C001
    private String tStsTraceId = "tStsTraceId";                    // 报文追踪编号

    private String tPageJump;          // 翻页时,表示第几页
    private String tRecInPage;         // 每页记录数

    public String getTxnIttChnlId() { return txnIttChnlId; }

    public void setTxnIttChnlId(String txnIttChnlId) {
        this.txnIttChnlId = txnIttChnlId;
    }

    public String getTxnIttChnlCgyCode() {
        return txnIttChnlCgyCode;
    }

    public void setTxnIttChnlCgyCode(String txnIttChnlCgyCode) {
        this.txnIttChnlCgyCode = txnIttChnlCgyCode;
    }

    public String gettStsTraceId() {
        return tStsTraceId;
    }

    public void settStsTraceId(String tStsTraceId) {
        this.tStsTraceId = tStsTraceId;
    }

    public String gettPageJump() {
        return tPageJump;
    }

    public void settPageJump(String tPageJump) {
        this.tPageJump = tPageJump;
    }

    public String gettRecInPage() {
        return tRecInPage;
    }

    public void settRecInPage(String tRecInPage) {
        this.tRecInPage = tRecInPage;
    }
}

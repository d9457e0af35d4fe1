/*
 * Request bean holding the platform type, paging values, and trace and channel identifiers as
 * strings, each exposed through a plain getter and setter with no checks. Because the page number
 * and page size are strings, an unset value stays null rather than 0, and callers must format
 * numbers into text themselves.
 */
package llbt.ccb.dxga.http.bean.request;

/**
 * Description : APPS_TABLE_INFO编号19011 入参
 */

public class GspYypthl19011RequestBean {
    private String platformType;                    //客户端类型，建议把ios android区分开

    private String tPageJump;                 //跳转的页数
    private String tRecInPage;                //每页查询的数据条数

    private String tStsTraceId;
    private String txnIttChnlCgyCode;        //渠道类别号
    private String txnIttChnlId;        //渠道号

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public String gettPageJump() {
        return tPageJump;
    }

    /**
     * Stores the text as given. Nothing checks that it parses as a number.
     */
    public void settPageJump(String tPageJump) {
        this.tPageJump = tPageJump;
    }

    public String gettRecInPage() {
        return tRecInPage;
    }

    /**
     * Stores the text as given. A value such as "10" is kept as text, not converted to a number.
     */
    public void settRecInPage(String tRecInPage) {
        this.tRecInPage = tRecInPage;
    }

    public String gettStsTraceId() {
        return tStsTraceId;
    }

    public void settStsTraceId(String tStsTraceId) {
        this.tStsTraceId = tStsTraceId;
    }

    public String getTxnIttChnlCgyCode() {
        return txnIttChnlCgyCode;
    }

    public void setTxnIttChnlCgyCode(String txnIttChnlCgyCode) {
        this.txnIttChnlCgyCode = txnIttChnlCgyCode;
    }

    public String getTxnIttChnlId() {
        return txnIttChnlId;
    }

    public void setTxnIttChnlId(String txnIttChnlId) {
        this.txnIttChnlId = txnIttChnlId;
    }
}

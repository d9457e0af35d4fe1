/*
 * Serializable request bean that carries a platform type, paging values, and trace and channel
 * identifiers, each behind a getter and setter with no validation. Paging is held in int fields,
 * so an unset page number or page size defaults to 0. This differs from the 19011 and 19012
 * request beans, which hold paging as strings.
 */
package llbt.ccb.dxga.http.bean.request;

import java.io.Serializable;

public class GspYypthl12017RequestBean implements Serializable {

    private String platformType;
    private int tPageJump;//跳转到查询的页数     默认为0 显示第一页
    private int tRecInPage;//每页查询的数据条数
    private String tStsTraceId;//用于服务器记录 log，日志的交易流水号
    private String txnIttChnlCgyCode;//渠道类别号
    private String txnIttChnlId;//渠道号

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public int gettPageJump() {
        return tPageJump;
    }

    /**
     * Stores any int as given. No range check is made, so a negative page number passes through
     * unchanged.
     */
    public void settPageJump(int tPageJump) {
        this.tPageJump = tPageJump;
    }

    public int gettRecInPage() {
        return tRecInPage;
    }

    /**
     * Stores any int as given, so a page size of 0 or less is accepted without complaint.
     */
    public void settRecInPage(int tRecInPage) {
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

/*
 * Holds a payment page address plus four string parameters returned by an address query. Every
 * field starts null and changes only through its setter. Nothing is validated or combined, so
 * callers must check each value before building a request from it.
 */
package com.symetor.fintech.app.commons.ga.ui.bean;

/**
 * 支付地址查询结果：支付页地址及其业务参数
 */
public class ZRZF_Bean {
    private String url;
    private String Bsn_Data;
    private String Tprt_Mode;
    private String Tprt_Parm;
    private String versionflag;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBsn_Data() {
        return Bsn_Data;
    }

    public void setBsn_Data(String Bsn_Data) {
        this.Bsn_Data = Bsn_Data;
    }

    public String getTprt_Mode() {
        return Tprt_Mode;
    }

    public void setTprt_Mode(String Tprt_Mode) {
        this.Tprt_Mode = Tprt_Mode;
    }

    public String getTprt_Parm() {
        return Tprt_Parm;
    }

    public void setTprt_Parm(String Tprt_Parm) {
        this.Tprt_Parm = Tprt_Parm;
    }

    public String getVersionflag() {
        return versionflag;
    }

    public void setVersionflag(String versionflag) {
        this.versionflag = versionflag;
    }
}

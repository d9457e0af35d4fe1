/*
 * Gathers the values of a save-common-services request through setters, including the list of ids
 * to store.
 */
package com.symetor.fintech.app.commons.ga.http.bean.request;

/**
 * 保存常用服务请求
 */
public class AppsSaveHabitRequestBean {
    public String Handle_Way;
    public String TxnIttChnlCgyCode;
    public String TxnIttChnlId;
    public java.util.ArrayList<String> ids;

    public void setHandle_Way(String Handle_Way) {
        this.Handle_Way = Handle_Way;
    }

    /**
     * The list is stored by reference, so any later change the caller makes to it shows up in this
     * request.
     */
    public void setIds(java.util.ArrayList<String> ids) {
        this.ids = ids;
    }

    public void setTxnIttChnlCgyCode(String TxnIttChnlCgyCode) {
        this.TxnIttChnlCgyCode = TxnIttChnlCgyCode;
    }

    public void setTxnIttChnlId(String TxnIttChnlId) {
        this.TxnIttChnlId = TxnIttChnlId;
    }
}

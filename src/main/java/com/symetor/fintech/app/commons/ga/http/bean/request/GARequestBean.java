/*
 * Builds the gateway request envelope. A RequestCommonBean with channel, paging and trace values
 * goes in txnCommCom, and a body object, such as one of the request beans in this package, goes in
 * txnBodyCom. Both parts are set through setters: the caller fills in the common part, picks a
 * body and sends the pair.
 */
package com.symetor.fintech.app.commons.ga.http.bean.request;

/**
 * Gateway request envelope: {"txnCommCom": {...}, "txnBodyCom": body}.
 */
public class GARequestBean {
    public RequestCommonBean txnCommCom;
    /**
     * The body is typed as Object so that one envelope class can carry any body; nothing here
     * checks what is passed in.
     */
    public Object txnBodyCom;

    public void setTxnCommCom(RequestCommonBean txnCommCom) {
        this.txnCommCom = txnCommCom;
    }

    public void setTxnBodyCom(Object txnBodyCom) {
        this.txnBodyCom = txnBodyCom;
    }

    /**
     * Channel and paging part of the envelope.
     */
    public static class RequestCommonBean {
        public String txnIttChnlId;
        public String txnIttChnlCgyCode;
        /**
         * The paging values are strings, not numbers, so page numbers and sizes are set as text.
         */
        public String tPageJump;
        public String tRecInPage;
        public String tStsTraceId;

        public void setTxnIttChnlId(String txnIttChnlId) {
            this.txnIttChnlId = txnIttChnlId;
        }

        public void setTxnIttChnlCgyCode(String txnIttChnlCgyCode) {
            this.txnIttChnlCgyCode = txnIttChnlCgyCode;
        }

        /**
         * The setter names follow the field names with their lowercase t prefix, which gives
         * settPageJump rather than setTPageJump.
         */
        public void settPageJump(String tPageJump) {
            this.tPageJump = tPageJump;
        }

        public void settRecInPage(String tRecInPage) {
            this.tRecInPage = tRecInPage;
        }

        public void settStsTraceId(String tStsTraceId) {
            this.tStsTraceId = tStsTraceId;
        }
    }
}

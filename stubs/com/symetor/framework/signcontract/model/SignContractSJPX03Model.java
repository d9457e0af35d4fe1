// Stand-in for the maker's framework module (com.symetor.framework): the signed-contract answer (SJPX03) of a face/identity check, read from its JSON.
package com.symetor.framework.signcontract.model;

import com.google.gson.Gson;

public class SignContractSJPX03Model {
    public String SYS_EVT_TRACE_ID;
    private String Comm_Auth_Fields;
    private String Crdt_No;
    private String Cst_Nm;
    private String Consult;
    private String Content;
    private String Enc_Rslt_Info;
    private String IDCardNation;
    private String IDCardValidBegin;
    private String IDCardValidEnd;

    public String getSYS_EVT_TRACE_ID() {
        return SYS_EVT_TRACE_ID;
    }

    public String getComm_Auth_Fields() {
        return Comm_Auth_Fields;
    }

    public String getCrdt_No() {
        return Crdt_No;
    }

    public void setCrdt_No(String crdt_No) {
        Crdt_No = crdt_No;
    }

    public String getCst_Nm() {
        return Cst_Nm;
    }

    public void setCst_Nm(String cst_Nm) {
        Cst_Nm = cst_Nm;
    }

    public String getConsult() {
        return Consult;
    }

    public String getContent() {
        return Content;
    }

    public String getEnc_Rslt_Info() {
        return Enc_Rslt_Info;
    }

    public String getIDCardNation() {
        return IDCardNation;
    }

    public String getIDCardValidBegin() {
        return IDCardValidBegin;
    }

    public String getIDCardValidEnd() {
        return IDCardValidEnd;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

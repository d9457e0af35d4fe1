/*
 * Collects the six values of a wallet account opening request through one setter per field. There
 * are no constructor arguments, so each value is null until it is set.
 */
package com.symetor.fintech.app.commons.ga.http.bean.request;

/**
 * 钱包开户请求
 */
public class AppsPayOpnActCbRequestBean {
    /**
     * The field names keep their mixed case exactly, and the setter names mirror them, so renaming
     * a field means renaming its setter too.
     */
    public String Usr_ID;
    public String Cst_Nm;
    public String Crdt_No;
    public String MblPh_No;
    public String Wlt_Idr_TDCD;
    public String Opr_Ind;

    public void setUsr_ID(String Usr_ID) {
        this.Usr_ID = Usr_ID;
    }

    public void setCst_Nm(String Cst_Nm) {
        this.Cst_Nm = Cst_Nm;
    }

    public void setCrdt_No(String Crdt_No) {
        this.Crdt_No = Crdt_No;
    }

    public void setMblPh_No(String MblPh_No) {
        this.MblPh_No = MblPh_No;
    }

    public void setWlt_Idr_TDCD(String Wlt_Idr_TDCD) {
        this.Wlt_Idr_TDCD = Wlt_Idr_TDCD;
    }

    public void setOpr_Ind(String Opr_Ind) {
        this.Opr_Ind = Opr_Ind;
    }
}

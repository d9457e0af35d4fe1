/*
 * Holds the key and the details of the latest identity-check request, in either bank form or
 * company form. Each setter fills its own form's fields and blanks the other form's fields with
 * empty strings. type decides which form toString prints.
 */
package com.symetor.fintech.app.commons.cloudauth;

public class CloudAuthModel {
    /**
     * Package-private so CloudAuthManage can read esafeKey and type directly.
     */
    String esafeKey;
    String CRD_NO;
    String Crdt_No;
    String CUST_NAME;
    String MBTELNO;
    String name;
    String cardid;
    String companyName;
    String companyid;
    String type;

    public CloudAuthModel(String esafeKey){
        this.esafeKey=esafeKey;
        // type starts as the empty string, so toString works before any request and prints the
        // bank form with null fields.
        type="";
    }


    public void company(String name, String cardid, String companyName, String companyid){
        this.type = "Company";
        CRD_NO = "";
        Crdt_No = "";
        CUST_NAME = "";
        MBTELNO = "";
        this.name = name;
        this.cardid = cardid;
        this.companyName = companyName;
        this.companyid = companyid;
    }

    public void bank(String type,String CRD_NO, String Crdt_No, String CUST_NAME, String MBTELNO){
        this.type = type;
        this.CRD_NO = CRD_NO;
        this.Crdt_No = Crdt_No;
        this.CUST_NAME = CUST_NAME;
        this.MBTELNO = MBTELNO;
        name = "";
        cardid = "";
        companyName = "";
        companyid = "";
    }

    @Override
    public String toString() {
        // Only an exact, case-sensitive "Company" prints the company fields. Any other type,
        // including "", prints the bank fields. Both forms include esafeKey.
        return type.equals("Company")?"CloudAuthModel{" +
                "type='" + type + '\'' +
                ", esafeKey='" + esafeKey + '\'' +
                ", name='" + name + '\'' +
                ", cardid='" + cardid + '\'' +
                ", companyName='" + companyName + '\'' +
                ", companyid='" + companyid + '\'' +
                '}':"CloudAuthModel{" +
                "type='" + type + '\'' +
                ", esafeKey='" + esafeKey + '\'' +
                ", CRD_NO='" + CRD_NO + '\'' +
                ", Crdt_No='" + Crdt_No + '\'' +
                ", CUST_NAME='" + CUST_NAME + '\'' +
                ", MBTELNO='" + MBTELNO + '\'' +
                '}';
    }
}

/*
 * Eagerly created singleton exposing the bank SDK's header and initialisation strings through
 * read-only getters. The class declares no setters or constructor that assigns its fields.
 */
package com.symetor.fintech.app.commons.bank;

/**
 * 银行融合 SDK 的配置（请求头与 SDK 初始化参数）
 */
public class BankData {
    private String cAppId;
    private String cTenancyId;
    private String cBusinessId;
    private String Referer;
    private String openbank_key;
    private String bpublic_url;
    private String bpublickey;
    private String spublic_url;
    private String spublickey;

    public String getcAppId() {
        return cAppId;
    }

    public String getcTenancyId() {
        return cTenancyId;
    }

    public String getcBusinessId() {
        return cBusinessId;
    }

    public String getReferer() {
        return Referer;
    }

    public String getOpenbank_key() {
        return openbank_key;
    }

    public String getBpublic_url() {
        return bpublic_url;
    }

    public String getBpublickey() {
        return bpublickey;
    }

    public String getSpublic_url() {
        return spublic_url;
    }

    public String getSpublickey() {
        return spublickey;
    }

    /**
     * Created when the class loads, so getInstance needs no lock and always returns the same
     * object.
     */
    private static final BankData INSTANCE = new BankData();

    public static BankData getInstance() {
        return INSTANCE;
    }
}

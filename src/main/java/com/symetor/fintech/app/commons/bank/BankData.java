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

    public void setcAppId(String cAppId) {
        this.cAppId = cAppId;
    }

    public String getcTenancyId() {
        return cTenancyId;
    }

    public void setcTenancyId(String cTenancyId) {
        this.cTenancyId = cTenancyId;
    }

    public String getcBusinessId() {
        return cBusinessId;
    }

    public void setcBusinessId(String cBusinessId) {
        this.cBusinessId = cBusinessId;
    }

    public String getReferer() {
        return Referer;
    }

    public void setReferer(String Referer) {
        this.Referer = Referer;
    }

    public String getOpenbank_key() {
        return openbank_key;
    }

    public void setOpenbank_key(String openbank_key) {
        this.openbank_key = openbank_key;
    }

    public String getBpublic_url() {
        return bpublic_url;
    }

    public void setBpublic_url(String bpublic_url) {
        this.bpublic_url = bpublic_url;
    }

    public String getBpublickey() {
        return bpublickey;
    }

    public void setBpublickey(String bpublickey) {
        this.bpublickey = bpublickey;
    }

    public String getSpublic_url() {
        return spublic_url;
    }

    public void setSpublic_url(String spublic_url) {
        this.spublic_url = spublic_url;
    }

    public String getSpublickey() {
        return spublickey;
    }

    public void setSpublickey(String spublickey) {
        this.spublickey = spublickey;
    }

    private static final BankData INSTANCE = new BankData();

    public static BankData getInstance() {
        return INSTANCE;
    }
}

/*
 * Reply holder for bank SDK face-auth parameters: a wrapper with one data object carrying a token
 * string and a Comm_Auth_Fields string, each with a getter and setter.
 */
package com.symetor.fintech.app.commons.bank;

/**
 * 银行 SDK 返回的人脸认证参数
 */
public class CreditAKBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String token;
        private String Comm_Auth_Fields;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getComm_Auth_Fields() {
            return Comm_Auth_Fields;
        }

        public void setComm_Auth_Fields(String Comm_Auth_Fields) {
            this.Comm_Auth_Fields = Comm_Auth_Fields;
        }
    }
}

/*
 * Reply holder with an int msgCode, which reads 0 until set, and a nested ResultBean carrying
 * openid. The id is read as getResult().getOpenid(), so result needs a null check when no result
 * was stored.
 */
package com.symetor.fintech.app.commons.bean;

/**
 * openid 查询应答
 */
public class OpenIDBean {
    private int msgCode;
    private ResultBean result;

    public int getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(int msgCode) {
        this.msgCode = msgCode;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String openid;

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }
    }
}

/*
 * Exposes the status and errer_info of a new snapshot reply, each through a getter.
 */
package com.symetor.fintech.app.commons.ga.http.bean.response;

/**
 * 新增随手拍应答
 */
public class GspFsx06002ResponseBean {
    public String status;
    public String errer_info;

    public String getStatus() {
        return status;
    }

    public String getErrer_info() {
        return errer_info;
    }
}

/*
 * Immutable request body for a slider check, holding the capcode, the moved distance as text and
 * the drag trace.
 */
package com.symetor.fintech.app.commons.ga.ui.verification.code.model;

import java.util.List;

/**
 * 滑块验证码校验的请求体
 */
public class CheckRequestBean {
    private String capcode;
    private String xpos;
    private List<String> mtrace;

    /**
     * @param capcode 获取验证码时返回的 capcode
     * @param xpos    滑块移动距离
     * @param mtrace  拖动轨迹
     */
    public CheckRequestBean(String capcode, String xpos, List<String> mtrace) {
        this.capcode = capcode;
        this.xpos = xpos;
        // The list is stored by reference, so later changes made by the caller show up in
        // getMtrace.
        this.mtrace = mtrace;
    }

    public String getCapcode() {
        return capcode;
    }

    public String getXpos() {
        return xpos;
    }

    public List<String> getMtrace() {
        return mtrace;
    }
}

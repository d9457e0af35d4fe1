/*
 * Event object that starts with refresh false and lets callers set the inherited flag later.
 */
package com.symetor.fintech.app.commons.ga.ui.bean;

/**
 * 刷新事件（EventBus），与 llbt.ccb.dxga.ui.bean.Refresh 相同
 */
public class Refresh extends llbt.ccb.dxga.ui.bean.Refresh {

    public Refresh() {
        super(false);
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}

package com.symetor.fintech.app.commons.ga.http.constant;

import com.symetor.fintech.app.commons.ga.http.bean.response.AppsMatterVistorResponseBean;

/**
 * Holds the matters chosen on the handle page for the "more" page.
 */
public class MoreData {
    private static final MoreData INSTANCE = new MoreData();
    private AppsMatterVistorResponseBean selData;

    public static MoreData getInstance() {
        return INSTANCE;
    }

    public AppsMatterVistorResponseBean getSelData() {
        return selData;
    }

    public void setSelData(AppsMatterVistorResponseBean selData) {
        this.selData = selData;
    }
}

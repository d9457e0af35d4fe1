/*
 * Callbacks for the area list: the fsx03001 answer on success, and the error message on failure.
 */
package com.symetor.fintech.app.commons.ga.http.viewinterface;

import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx03001ResponseBean;

/**
 * 区域列表
 */
public interface IAreaListView extends IGAHttpView {
    void onAreaListSuccess(GspFsx03001ResponseBean response);

    void onAreaListFailure(String msg);
}

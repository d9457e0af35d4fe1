/*
 * Callback receiving the fsx01113 answer, which holds the document type dictionary.
 */
package com.symetor.fintech.app.commons.ga.http.viewinterface;

import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx01113ResponseBean;

/**
 * 证件类型字典
 */
public interface IIssueTypeListView extends IGAHttpView {
    void onGetServiceTypeListHttpSuccess(GspFsx01113ResponseBean response);
}

/*
 * Callback receiving the fsx11005 answer with the details of one news item.
 */
package com.symetor.fintech.app.commons.ga.http.viewinterface;

import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx11005ResponseBean;

/**
 * 资讯详情
 */
public interface NewsDetailView extends IGAHttpView {
    void newsDetailSuccess(GspFsx11005ResponseBean response);
}

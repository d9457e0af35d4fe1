/*
 * Callback telling the view that a click or search record was stored.
 */
package com.symetor.fintech.app.commons.ga.http.viewinterface;

/**
 * 事项点击记录
 */
public interface ISearchRecordAddView extends IGAHttpView {
    void addSearchRecordSuccess();
}

/*
 * Callback receiving the uc70002 answer of an entry-exit document check.
 */
package com.symetor.fintech.app.commons.ga.http.viewinterface;

import com.symetor.fintech.app.commons.ga.http.bean.response.GspUc70002ResponseBean;

/**
 * 出入境证件核验
 */
public interface IImmigrationQueryView extends IGAHttpView {
    void immigrationQuerySuccess(GspUc70002ResponseBean response);
}

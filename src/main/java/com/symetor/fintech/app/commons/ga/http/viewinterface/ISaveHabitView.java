/*
 * Callbacks for saving frequently used services: the answer text, or a bare failure notice.
 */
package com.symetor.fintech.app.commons.ga.http.viewinterface;

/**
 * 保存常用服务
 */
public interface ISaveHabitView extends IGAHttpView {
    void onSaveHabitSuccess(String result);

    void onSaveHabitFail();
}

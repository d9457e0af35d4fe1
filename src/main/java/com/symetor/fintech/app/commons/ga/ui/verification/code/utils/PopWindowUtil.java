/*
 * Entry point for registering a PopChangeListener. It stores the listener in the PopWindowManager
 * singleton, where other code reads it.
 */
package com.symetor.fintech.app.commons.ga.ui.verification.code.utils;

public class PopWindowUtil {

    private static PopWindowUtil popWindowUtil;

    public static PopWindowUtil getInstance() {
        if (popWindowUtil == null) {
            synchronized (PopWindowUtil.class) {
                popWindowUtil = new PopWindowUtil();
            }
        }
        return popWindowUtil;
    }


    /**
     * A null listener is ignored, so any listener stored earlier stays in place.
     */
    public void toFinsh(PopChangeListener outcomeListener) {
        if (outcomeListener != null) {
            PopWindowManager.getInstance().setListener(outcomeListener);
        }
    }

}

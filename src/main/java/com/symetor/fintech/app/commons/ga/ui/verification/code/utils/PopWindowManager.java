/*
 * Holds the app-wide PopChangeListener and a static Context, so that code which cannot reach a
 * dialog can still look up the listener that dialog registered.
 */
package com.symetor.fintech.app.commons.ga.ui.verification.code.utils;

import android.content.Context;

public class PopWindowManager {
    private static PopWindowManager popWindowManager;

    private PopChangeListener listener;

    public static Context mContext;

    /**
     * Lazy singleton with double-checked locking: only the first caller that finds it null creates
     * the instance, under the class lock.
     */
    public static PopWindowManager getInstance() {
        if (popWindowManager == null) {
            synchronized (PopWindowManager.class) {
                if (popWindowManager == null) {
                    popWindowManager = new PopWindowManager();
                }
            }
        }
        return popWindowManager;
    }
    /**
     * Stores the context in a static field, so it stays set across calls until init is called
     * again.
     */
    public void init(Context context){
        mContext = context;
    }

    public void setListener(PopChangeListener listener) {
        this.listener = listener;
    }

    public PopChangeListener getListener() {
        return listener;
    }


}

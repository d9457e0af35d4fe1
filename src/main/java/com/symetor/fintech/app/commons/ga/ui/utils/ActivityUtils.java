/*
 * Static helper for checking whether a page can still be used.
 */
package com.symetor.fintech.app.commons.ga.ui.utils;

import android.app.Activity;

/**
 * 页面状态
 */
public class ActivityUtils {

    /**
     * 页面存在且未结束、未销毁
     */
    public static boolean isActivityAlive(Activity activity) {
        // The null test comes first, so isFinishing and isDestroyed are never called on null.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}

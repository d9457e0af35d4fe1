/*
 * Pass-through to SharedPreferencesUtils with the same arguments, so values written here and there
 * share keys and one store; no conversion or caching is added.
 */
package com.symetor.fintech.app.commons.base.widget.popup;

import android.content.Context;

import llbt.ccb.dxga.utils.SharedPreferencesUtils;

/**
 * SharedPreferences 读写，存于 SharedPreferencesUtils 的同一文件
 */
public class FacePopPreferencesUtils {

    public static Object getParam(Context context, String key, Object defaultObject) {
        return SharedPreferencesUtils.getParam(context, key, defaultObject);
    }

    public static void setParam(Context context, String key, Object object) {
        SharedPreferencesUtils.setParam(context, key, object);
    }
}

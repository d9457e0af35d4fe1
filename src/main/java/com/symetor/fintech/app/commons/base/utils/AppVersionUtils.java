/*
 * Reads this app's version name and version code from PackageManager, falling back to "" and "0"
 * when the lookup fails.
 */
package com.symetor.fintech.app.commons.base.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 本机应用版本
 */
public class AppVersionUtils {

    /**
     * Returns null instead of throwing when the package is not found. Flags 0 request no extra
     * package data.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * versionName，取不到时为 ""
     */
    public static String getLocalVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * versionCode 的字符串，取不到时为 "0"
     */
    public static String getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // Uses the int versionCode field and turns it into a decimal string.
        return info == null ? "0" : String.valueOf(info.versionCode);
    }
}

// Stand-in for the risk-check SDK (com.bang.core.api, private): root check by looking for an su binary or a test-keys build.
package com.bang.core.api;

import android.content.Context;
import android.os.Build;

import java.io.File;

public class RiskStubAPI {
    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su", "/vendor/bin/su",
            "/su/bin/su", "/system/su", "/system/bin/.ext/su", "/system/usr/we-need-root/su",
            "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su", "/cache/su", "/dev/su"};

    private RiskStubAPI() {
    }

    /** True when an su binary exists on one of the usual paths, or the system is signed with test keys. */
    public static boolean isRoot(Context context) {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}

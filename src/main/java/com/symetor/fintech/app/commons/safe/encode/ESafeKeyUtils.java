/*
 * Keeps one eSafeLib per key string for the life of the process, created on first request under
 * the class lock.
 */
package com.symetor.fintech.app.commons.safe.encode;

import android.content.Context;

import com.symetor.crypto.tp.tool.eSafeLib;

import java.util.HashMap;
import java.util.Map;

/**
 * 按密钥缓存 eSafeLib
 */
public class ESafeKeyUtils {
    private static final Map<String, eSafeLib> LIBS = new HashMap<>();

    public static synchronized eSafeLib getInstance(Context context, String key) {
        // For a cached key the given context is ignored and the first caller's instance is
        // returned.
        eSafeLib lib = LIBS.get(key);
        if (lib == null) {
            lib = new eSafeLib(context, key);
            LIBS.put(key, lib);
        }
        return lib;
    }
}

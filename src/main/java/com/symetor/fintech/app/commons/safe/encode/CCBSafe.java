/*
 * Sets up DCS encryption on the DCSEncryptUtils singleton with a key and, when given, a map of
 * URLs to encrypt.
 */
package com.symetor.fintech.app.commons.safe.encode;

import android.content.Context;

import com.dean.ccbft.es.entity.DCSSecException;
import com.symetor.fintech.app.commons.core.utils.log.LogUtils;

import java.util.HashMap;

/**
 * 安全模块初始化：DCS 密钥和需要 DCS 加密的地址
 */
public class CCBSafe {
    private static final CCBSafe INSTANCE = new CCBSafe();

    public static CCBSafe getInstance() {
        return INSTANCE;
    }

    public void initCCBSafe(Context context, String dcsKey, HashMap<String, Integer> encryptedUrls) {
        // A DCSSecException from init is only logged, so the URL map is still registered after a
        // failed key setup. The context argument is unused.
        try {
            DCSEncryptUtils.getInstance().init(dcsKey);
        } catch (DCSSecException e) {
            LogUtils.e("CCBSafe", "DCS init failed: " + e.getMessage());
        }
        if (encryptedUrls != null) {
            DCSEncryptUtils.getInstance().setDCSEncryptedUrls(encryptedUrls);
        }
    }
}

/*
 * Sets up the security module in one call. CCBSafe gets the DCS key and the per-URL table,
 * DCSEncryptUtils gets the shared headers, and the ECS public key goes to the
 * "/GASPD/setECSPublicKey" route, which DCSEncryptUtils later reads through
 * "/GASPD/getECSPublicKey".
 */
package com.symetor.fintech.app.commons.safe;

import android.content.Context;

import com.symetor.fintech.app.commons.router.CCBRouter;
import com.symetor.fintech.app.commons.safe.encode.CCBSafe;
import com.symetor.fintech.app.commons.safe.encode.DCSEncryptUtils;

import java.util.HashMap;
import java.util.Map;

public class SafeModleInitializer {
    public static void initialize(Context mContext, String ECSPublicKey, String DCSKey, Map<String, String> heardes, HashMap<String, Integer> DCSEncryptedUrls){
        CCBSafe.getInstance().initCCBSafe(mContext, DCSKey,DCSEncryptedUrls);
        DCSEncryptUtils.getInstance().setHeardes(heardes);
        CCBRouter.getInstance().build("/GASPD/setECSPublicKey").withString("ECSPublicKey",ECSPublicKey).go();
    }
}

/*
 * Exposes login credentials and key material as method routes. Getters take a Context alone;
 * setters and getObjectFromShare take the route's Bundle extras plus the Context. Most values sit
 * under a fixed key in the ObjectSaveToSP store named GASPD, written from the Bundle extra of the
 * same name. The token uses its own Login_Token store, the region code comes from MemoryData, and
 * the device id comes from the system settings, so those three are not read from GASPD.
 */
package com.symetor.fintech.app.commons.storage.sp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;

import com.symetor.fintech.app.commons.ga.http.memory.MemoryData;
import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;
import com.symetor.fintech.router_annotation.JXRouter;

/**
 * "/GASPD/..." 方法路由：登录凭证、密钥等键值，保存在 SharedPreferences（GASPD）中，进程重启后仍可读取。
 * 路由表见 CCBRouter$$Group$$GASPD；MethodRouter 以 (Bundle 参数, Context) 或 (Context) 调用。
 */
public class GASPDProvider {
    private static final String SP_NAME = "GASPD";

    /**
     * The Bundle key doubles as the stored key: setPbe reads the extra "pbe" and writes it under
     * "pbe" in GASPD. A missing or non-String extra makes getString return null, and that null is
     * passed on.
     */
    private static void put(Context context, Bundle extras, String key) {
        ObjectSaveToSP.setObjectToShare(context, extras.getString(key), SP_NAME, key);
    }

    /**
     * A missing entry reads as "", never null, and stored objects come back through toString;
     * callers cannot tell an absent value from a stored empty string.
     */
    private static String get(Context context, String key) {
        Object value = ObjectSaveToSP.getObjectFromShare(context, SP_NAME, key);
        return value == null ? "" : value.toString();
    }

    /**
     * 令牌与旧登录流程、启动页共用 ObjectSaveToSP 的 "Login_Token"
     */
    @JXRouter(path = "/GASPD/getToken")
    public String getToken(Context context) {
        // Reads the store and key both named Login_Token, not GASPD, so clearing GASPD leaves the
        // token in place.
        Object value = ObjectSaveToSP.getObjectFromShare(context, "Login_Token", "Login_Token");
        return value == null ? "" : value.toString();
    }

    @JXRouter(path = "/GASPD/setToken")
    public void setToken(Bundle extras, Context context) {
        // The Bundle extra is "token" while the stored key is Login_Token; this is the one setter
        // whose extra name differs from its key.
        ObjectSaveToSP.setObjectToShare(context, extras.getString("token"), "Login_Token", "Login_Token");
    }

    @JXRouter(path = "/GASPD/getDynamicPassword")
    public String getDynamicPassword(Context context) {
        return get(context, "DynamicPassword");
    }

    @JXRouter(path = "/GASPD/setDynamicPassword")
    public void setDynamicPassword(Bundle extras, Context context) {
        put(context, extras, "DynamicPassword");
    }

    @JXRouter(path = "/GASPD/getPbe")
    public String getPbe(Context context) {
        return get(context, "pbe");
    }

    @JXRouter(path = "/GASPD/setPbe")
    public void setPbe(Bundle extras, Context context) {
        put(context, extras, "pbe");
    }

    @JXRouter(path = "/GASPD/getKeyCipher")
    public String getKeyCipher(Context context) {
        return get(context, "keyCipher");
    }

    @JXRouter(path = "/GASPD/setKeyCipher")
    public void setKeyCipher(Bundle extras, Context context) {
        put(context, extras, "keyCipher");
    }

    @JXRouter(path = "/GASPD/getAccountType")
    public String getAccountType(Context context) {
        return get(context, "accountType");
    }

    @JXRouter(path = "/GASPD/setAccountType")
    public void setAccountType(Bundle extras, Context context) {
        put(context, extras, "accountType");
    }

    /**
     * This value, like accessToken, loginNo, uuid and userType, is only written here; no route in
     * this class reads it back.
     */
    @JXRouter(path = "/GASPD/setAccount")
    public void setAccount(Bundle extras, Context context) {
        put(context, extras, "account");
    }

    @JXRouter(path = "/GASPD/setAccessToken")
    public void setAccessToken(Bundle extras, Context context) {
        put(context, extras, "accessToken");
    }

    @JXRouter(path = "/GASPD/setLoginNo")
    public void setLoginNo(Bundle extras, Context context) {
        put(context, extras, "loginNo");
    }

    @JXRouter(path = "/GASPD/getLoginAccountId")
    public String getLoginAccountId(Context context) {
        return get(context, "loginAccountId");
    }

    @JXRouter(path = "/GASPD/setLoginAccountId")
    public void setLoginAccountId(Bundle extras, Context context) {
        put(context, extras, "loginAccountId");
    }

    @JXRouter(path = "/GASPD/setUuid")
    public void setUuid(Bundle extras, Context context) {
        put(context, extras, "uuid");
    }

    @JXRouter(path = "/GASPD/setUserType")
    public void setUserType(Bundle extras, Context context) {
        put(context, extras, "userType");
    }

    /**
     * 区划代码取自内存中的当前区划
     */
    @JXRouter(path = "/GASPD/getRegionCode")
    public String getRegionCode(Context context) {
        // Not persisted: the value is whatever MemoryData holds now, so it can differ after a
        // process restart.
        return MemoryData.getInstance().getRegionCode();
    }

    /**
     * userLocation and staffid are only read here; no route in this class writes them.
     */
    @JXRouter(path = "/GASPD/getUserLocation")
    public String getUserLocation(Context context) {
        return get(context, "userLocation");
    }

    @JXRouter(path = "/GASPD/getStaffid")
    public String getStaffid(Context context) {
        return get(context, "staffid");
    }

    @SuppressLint("HardwareIds")
    @JXRouter(path = "/GASPD/getMyDeviceId")
    public String getMyDeviceId(Context context) {
        // Read fresh from Settings.Secure ANDROID_ID on each call and never stored.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @JXRouter(path = "/GASPD/getECSPublicKey")
    public String getECSPublicKey(Context context) {
        return get(context, "ECSPublicKey");
    }

    @JXRouter(path = "/GASPD/setECSPublicKey")
    public void setECSPublicKey(Bundle extras, Context context) {
        put(context, extras, "ECSPublicKey");
    }

    /**
     * 参数 spName、key：读取 setObjectToShare 存入的对象，没有时为 null
     */
    @JXRouter(path = "/GASPD/getObjectFromShare")
    public Object getObjectFromShare(Bundle extras, Context context) {
        // Returns the raw stored object and may return null, unlike the fixed-key getters, which
        // turn a missing entry into "".
        return ObjectSaveToSP.getObjectFromShare(context, extras.getString("spName"), extras.getString("key"));
    }

    /**
     * 参数 spName、key、object
     */
    @JXRouter(path = "/GASPD/setObjectToShare")
    public void setObjectToShare(Bundle extras, Context context) {
        // The object extra is read with getString, so only String values are stored; any other
        // type arrives as null.
        ObjectSaveToSP.setObjectToShare(context, extras.getString("object"), extras.getString("spName"), extras.getString("key"));
    }
}

/*
 * Gathers three device details: the first non-loopback IPv4 address found across the network
 * interfaces, the manufacturer and model joined by a space, and the ANDROID_ID secure setting.
 */
package com.symetor.fintech.app.commons.ga.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 设备信息：IP、机型、ANDROID_ID
 */
public class PhoneInfoUtils {

    /**
     * 本机第一个非回环 IPv4 地址，没有时为 ""
     */
    public static String getIpAddressString() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // An IPv4 address has a 4-byte raw form, so this length check skips IPv6
                    // addresses. The first match in enumeration order wins.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while enumerating interfaces or addresses gives the empty string, the
            // same result as finding no match.
            return "";
        }
        return "";
    }

    /**
     * 机型，如 "Xiaomi MI 8"
     */
    public static String getUnitTypeString(Context context) {
        // The context argument is not read here.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    @SuppressLint("HardwareIds")
    public static String getPhoneAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}

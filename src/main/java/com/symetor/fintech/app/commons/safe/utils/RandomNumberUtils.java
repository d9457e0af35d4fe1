/*
 * Builds 20-character random strings from a 62-symbol alphabet of digits and ASCII letters, using
 * one shared SecureRandom.
 */
package com.symetor.fintech.app.commons.safe.utils;

import java.security.SecureRandom;

/**
 * 随机串
 */
public class RandomNumberUtils {
    private static final String CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 20 位随机字母数字
     */
    public static String newGuid20() {
        StringBuilder sb = new StringBuilder(20);
        for (int i = 0; i < 20; i++) {
            // nextInt(62) picks each position uniformly, giving 62^20 possible strings.
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}

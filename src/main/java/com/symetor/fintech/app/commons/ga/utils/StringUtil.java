/*
 * Checks whether a string is null or empty, optionally ignoring surrounding whitespace.
 */
package com.symetor.fintech.app.commons.ga.utils;

/**
 * 字符串判空
 */
public class StringUtil {

    /**
     * @param trim 为 true 时只含空白也算空
     */
    public static boolean isEmpty(String s, boolean trim) {
        if (s == null) {
            return true;
        }
        // With trim false, "  " is not empty; with trim true it is.
        return (trim ? s.trim() : s).length() == 0;
    }

    public static boolean isNotEmpty(String s, boolean trim) {
        return !isEmpty(s, trim);
    }
}

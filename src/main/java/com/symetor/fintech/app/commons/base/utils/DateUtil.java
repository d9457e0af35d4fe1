/*
 * Formats the current time and counts whole days between two timestamps in the same pattern.
 */
package com.symetor.fintech.app.commons.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具：权限弹框的间隔判断
 */
public class DateUtil {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getTime() {
        // Creates a new formatter on each call because SimpleDateFormat is not thread-safe.
        // Locale.US keeps the digits ASCII.
        return new SimpleDateFormat(PATTERN, Locale.US).format(new Date());
    }

    /**
     * 两个 getTime() 时间相隔的整天数；无法解析时为 0
     */
    public static long getIntervalDays(String from, String to) {
        SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.US);
        try {
            long diff = format.parse(to).getTime() - format.parse(from).getTime();
            // Integer division truncates toward zero: 47 hours apart gives 1 day, and minus 47
            // hours gives -1.
            return diff / (24L * 60 * 60 * 1000);
        } catch (ParseException e) {
            return 0;
        }
    }
}

/*
 * Date helpers fixed to the yyyy-MM-dd pattern, formatted with Locale.US.
 */
package com.symetor.fintech.app.commons.ga.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期工具（yyyy-MM-dd）
 */
public class DateUtil {

    /**
     * 今天，yyyy-MM-dd
     */
    public static String getToday() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /**
     * "yyyy-MM-dd" 或 "yyyyMMdd" 拆成 [年, 月, 日]
     */
    public static List<Integer> getDateForString(String date) {
        // Every non-digit is stripped, so any separator works. The first eight digits are split
        // 4/2/2. Fewer than eight digits throws StringIndexOutOfBoundsException, and a null date
        // throws NullPointerException.
        String digits = date.replaceAll("[^0-9]", "");
        List<Integer> list = new ArrayList<>();
        list.add(Integer.parseInt(digits.substring(0, 4)));
        list.add(Integer.parseInt(digits.substring(4, 6)));
        list.add(Integer.parseInt(digits.substring(6, 8)));
        return list;
    }
}

/*
 * Builds a business id from a 17-digit millisecond timestamp, a six-digit random number and the
 * sequence padded to three digits: 26 characters for sequences 0 to 999.
 */
package com.symetor.fintech.app.commons.ga.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 请求头 C-Business-Id：时间戳 + 随机数 + 序号
 */
public class GetBusinessIdUtil {
    private static final Random RANDOM = new Random();

    public static String getBusinessId(int sequence) {
        // Sequence 7 becomes "007"; values of 1000 or more make the id longer, because %03d only
        // pads and never truncates.
        return getCurrentTime() + String.format(Locale.US, "%06d", RANDOM.nextInt(1000000))
                + String.format(Locale.US, "%03d", sequence);
    }

    /**
     * yyyyMMddHHmmssSSS
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
    }
}

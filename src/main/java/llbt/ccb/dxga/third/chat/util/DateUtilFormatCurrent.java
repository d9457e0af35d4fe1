/*
 * Decides whether a message timestamp, given as text in "yyyy-MM-dd HH:mm:ss" form, lies more than
 * half an hour in the past.
 */
package llbt.ccb.dxga.third.chat.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtilFormatCurrent {

    private static final long HALF_HOUR = 30 * 60 * 1000L;

    /**
     * 消息时间距现在超过 30 分钟时返回 true（要显示时间）；时间解析不了时也返回 true
     */
    public static boolean is30(String time) {
        try {
            long t = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
            // The test is strict: a time 31 minutes ago gives 1,860,000 > 1,800,000 and returns
            // true, but exactly 30 minutes gives false.
            return System.currentTimeMillis() - t > HALF_HOUR;
        } catch (ParseException | NullPointerException e) {
            return true;
        }
    }
}

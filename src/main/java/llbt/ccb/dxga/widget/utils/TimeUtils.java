/*
 * Formats the current time to the millisecond in a fixed Chinese locale. A new SimpleDateFormat is
 * built per call, so no formatter instance is shared.
 */
package llbt.ccb.dxga.widget.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * 当前时间，精确到毫秒，用于日志
     */
    public static String getNowTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA).format(new Date());
    }
}

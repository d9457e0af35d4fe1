/*
 * Helpers for yyyy-MM-dd text: split a date into numbers, give the current year, today and
 * tomorrow, and compare two date strings. Each call builds its own SimpleDateFormat, so no format
 * instance is shared between threads.
 */
package llbt.ccb.dxga.utils.dateIOS;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 日期选择用的日期工具，日期串格式都是 yyyy-MM-dd
 */
public class DateUtil {

    private static final String PATTERN = "yyyy-MM-dd";

    /**
     * "2020-03-07" -> [2020, 3, 7]
     */
    public static List<Integer> getDateForString(String date) {
        List<Integer> list = new ArrayList<>();
        // Splits on '-' after trimming. A part that is not a number throws NumberFormatException,
        // and text with no '-' yields a single element.
        for (String part : date.trim().split("-")) {
            list.add(Integer.parseInt(part));
        }
        return list;
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static String getToday() {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(Calendar.getInstance().getTime());
    }

    public static String getTomorrow() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls over month and year ends, so the last day of a month gives the 1st of
        // the next.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(calendar.getTime());
    }

    /**
     * @return 1 表示 date1 晚于 date2，-1 表示早于，相同或无法解析时为 0
     */
    public static int compare_date(String date1, String date2) {
        SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.CHINA);
        try {
            // Both dates parse to midnight in the default time zone and are compared as epoch
            // milliseconds.
            long t1 = format.parse(date1).getTime();
            long t2 = format.parse(date2).getTime();
            return t1 > t2 ? 1 : (t1 < t2 ? -1 : 0);
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}

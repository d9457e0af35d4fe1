package Utils;

/**
 * 字符串判空
 */
public class TextUtils {

    /**
     * null 或长度为 0 时为 true
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}

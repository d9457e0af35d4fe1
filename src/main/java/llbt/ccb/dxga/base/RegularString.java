/*
 * Static regex checks for form input; each returns false on null rather than throwing, and
 * String.matches must match the whole string.
 */
package llbt.ccb.dxga.base;

/**
 * 表单校验用的正则，规则与页面上的提示文字一致
 */
public class RegularString {

    /**
     * Eleven digits starting with 1 and a second digit from 3 to 9: "13900000000" passes,
     * "12900000000" fails.
     */
    private static final String MOBILE = "^1[3-9]\\d{9}$";

    /**
     * 密码必须是6-16位数字和字母组合
     */
    public static boolean checkPassword(String s) {
        // The two lookaheads demand at least one digit and one letter: "abc123" passes, while
        // "abcdef", "123456" and anything with other characters fail.
        return s != null && s.matches("^(?=.*[0-9])(?=.*[a-zA-Z])[0-9a-zA-Z]{6,16}$");
    }

    public static boolean checkPhoneNumber(String s) {
        return s != null && s.matches(MOBILE);
    }

    /**
     * 用户名首位必须为字母
     */
    public static boolean checkeFirst(String s) {
        return s != null && s.matches("^[a-zA-Z].*");
    }

    /**
     * 用户名必须是6-20位 字母、数字、下划线
     */
    public static boolean checkUserName(String s) {
        // \w here means ASCII letters, digits and underscore, so "user_01" passes while "user-01"
        // fails.
        return s != null && s.matches("^\\w{6,20}$");
    }

    /**
     * 推荐人手机号码或推荐码（字母数字）
     */
    public static boolean checkRecommendNumber(String s) {
        return s != null && (s.matches(MOBILE) || s.matches("^[a-zA-Z0-9]{4,20}$"));
    }

    /**
     * 联系电话：手机号或带区号的固定电话
     */
    public static boolean isPhoneNumberValid(String s) {
        // Optional area code of 0 plus two or three digits with an optional hyphen, then seven or
        // eight digits: "010-12345678" passes.
        return s != null && (s.matches(MOBILE) || s.matches("^(0\\d{2,3}-?)?\\d{7,8}$"));
    }

    /**
     * 邮政编码：6位数字
     */
    public static boolean checkPostcode(String s) {
        return s != null && s.matches("^\\d{6}$");
    }

    public static boolean checkIdCardNumber(String s) {
        // Either 15 digits, or 17 digits followed by a digit or X/x; the check digit itself is not
        // verified.
        return s != null && s.matches("^\\d{15}$|^\\d{17}[0-9Xx]$");
    }
}

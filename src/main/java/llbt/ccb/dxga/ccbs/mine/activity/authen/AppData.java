/*
 * Holds one process-wide static user id that several authentication screens share.
 */
package llbt.ccb.dxga.ccbs.mine.activity.authen;

//全局静态类
public class AppData {
    public static String user_id;
}

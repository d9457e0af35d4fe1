/*
 * Holds app-wide constants: third-party identifiers, bucket and channel codes, string keys,
 * load-mode and database-action numbers, and the SQL that creates the dxga_login table with an
 * auto-incrementing integer id.
 */
package llbt.ccb.dxga.base;

/**
 * Describe: 常量
 *
 */
public class Constants {

    /**
     * InitService passes this value both to PlatformConfig.setWeixin and to the init method of the
     * reflectively loaded pay class, so a change reaches both.
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /** 微信小程序id */
    public static final String XCXAPP_USERNAME = "YOUR_MINI_PROGRAM_USERNAME";

    /** 微信小程序key */
    public static final String XCXAPP_KEY = "YOUR_MINI_PROGRAM_APP_ID";

    public static final String APP_ID_001 = "GSP_APP_001";
    public static final String APP_ID_002 = "GSP_APP_002";
    public static final String PUBLIC_BUCKET_ID = "GSP_PUBLIC";
    public static final String PRIVATE_BUCKET_ID = "GSP_PRIVATE";

    /** 交易渠道ID*/
    public static final String TXN_ITT_CHNL_ID = "C001C000000001000000000";

    public static final String TXN_ITT_CHNL_CGY_CODE ="AC02C001";


    /**
     * DATA_TYPE, DATA_PARMS and DATA_PARM1 hold the literal keys type, data and parm1. Code that
     * writes and reads through the same constant stays in step if a value changes.
     */
    public static final String DATA_TYPE = "type";
    public static final String DATA_TYPE_URL = "url";
    public static final String DATA_TYPE_HTML = "html";
    public static final String DATA_PARMS = "data";
    public static final String DATA_PARM1 = "parm1";

    //首次加载
    public static final int LOAD_FRIST = 0;
    //刷新
    public static final int LOAD_FRESH = 1;
    //加载
    public static final int LOAD_MORE = 2;

    //数据存储创建语句
    public static final String creatSql = "CREATE TABLE dxga_login " +
            " (id INTEGER PRIMARY KEY AUTOINCREMENT, userName TEXT, " +
            "token TEXT,userType TEXT,linkUserName TEXT,phone TEXT,idcard TEXT, status INTEGER)";

    // 记录历史
    public static final int DB_HOSTRY = 0;
    // 存储数据
    public static final int DB_SAVE = 1;
    // 清除数据
    public static final int DB_CLEAR = 2;

}

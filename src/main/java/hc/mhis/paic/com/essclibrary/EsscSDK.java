/*
 * Holds the social-security-card module's process-wide state. init stores the Application so other
 * classes can get a context, and the set*Color methods store the colours that ESSCBaseActivity
 * reads. Activities can be registered under a tag so that destoryFlagActivity can close them
 * later. startSdk and pullCashierDesk start nothing; each answers at once through onResult with
 * the fixed unavailable result.
 */
package hc.mhis.paic.com.essclibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

/**
 * 电子社保卡服务入口：保存环境地址和界面颜色，按标记管理需要统一关闭的页面。
 * 本工程没有接入电子社保卡的网页服务和收银台，startSdk / pullCashierDesk 都按失败回调。
 */
public class EsscSDK {

    /**
     * A JSON result with an empty actionType and an unavailable-service message.
     */
    private static final String UNAVAILABLE = "{\"actionType\":\"\",\"message\":\"电子社保卡服务不可用\"}";
    private static EsscSDK instance;
    private Application application;
    /**
     * Static and keyed by tag. Registering a second activity under the same tag replaces the
     * first, and destoryFlagActivity can no longer reach the replaced activity. References stay
     * here until their tag is used.
     */
    private static final Map<String, Activity> destroyActivities = new HashMap<>();

    private String titleColor;
    private boolean titleDark;
    private String textColor;
    private String backIconColor;

    /**
     * Created on first use, so colours set before init are kept once init runs.
     */
    public static EsscSDK getInstance() {
        if (instance == null) {
            instance = new EsscSDK();
        }
        return instance;
    }

    /**
     * envUrl is not used; only the application is stored.
     */
    public static void init(Application application, String envUrl) {
        getInstance().application = application;
    }

    /**
     * @param dark 状态栏文字是否用深色
     */
    public void setTitleColor(String color, boolean dark) {
        this.titleColor = color;
        this.titleDark = dark;
    }

    public void setTextColor(String color) {
        this.textColor = color;
    }

    public void setBackIconColor(String color) {
        this.backIconColor = color;
    }

    public void startSdk(Context context, String url, ESSCCallBack callBack) {
        callBack.onResult(UNAVAILABLE);
    }

    public void pullCashierDesk(Context context, String data, ESSCCallBack callBack) {
        callBack.onResult(UNAVAILABLE);
    }

    public Context getContext() {
        return application;
    }

    public String titleColorValue() {
        return titleColor;
    }

    public boolean titleDarkValue() {
        return titleDark;
    }

    public String textColorValue() {
        return textColor;
    }

    public String backIconColorValue() {
        return backIconColor;
    }

    public static void addDestoryActivity(Activity activity, String tag) {
        destroyActivities.put(tag, activity);
    }

    /**
     * remove returns null for an unknown or already used tag, so a repeated call does nothing. An
     * activity that is already finishing is dropped without calling finish again.
     */
    public void destoryFlagActivity(String tag) {
        Activity activity = destroyActivities.remove(tag);
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}

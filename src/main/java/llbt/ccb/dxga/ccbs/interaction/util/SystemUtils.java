/*
 * Static getters for the OS release string, the device model and the brand, each read from
 * android.os.Build.
 */
package llbt.ccb.dxga.ccbs.interaction.util;

/**
 * 系统工具类
 */
@Deprecated
public class SystemUtils {

    /**
     * 获取系统版本号
     */
    public static String getSystemVersion() {
        String osVersion;
        // An exception while reading the field is caught and an empty string is returned, so
        // callers get a string instead of an exception.
        try {
            osVersion = android.os.Build.VERSION.RELEASE;
        } catch (Exception e) {
            osVersion = "";
        }
        return osVersion;
    }

    /**
     * 获取设备型号
     */
    public static String getSystemModel() {
        String model;
        try {
            model = android.os.Build.MODEL;
        } catch (Exception e) {
            model = "";
        }
        return model;
    }

    /**
     * 获取手机品牌
     */
    public static String getDeviceBrand() {
        String brand = "";
        try {
            brand = android.os.Build.BRAND;
        } catch (Exception e) {
            brand = "";
        }
        return brand;
    }
}

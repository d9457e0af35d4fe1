package llbt.ccb.dxga.widget.utils;

import llbt.ccb.dxga.utils.CommonUtils;
import llbt.ccb.dxga.utils.Utils;

/**
 * 在 Utils 之外补充分享地址处理和整数相除
 */
public class Utils_2 extends Utils {

    /**
     * 去掉 DXBaseWebViewActivity.getUrl 拼在地址后的用户参数（从 userid= 起），分享时不带出个人信息
     */
    public static String splitUrl(String url) {
        if (url == null) {
            return null;
        }
        int index = url.indexOf("userid=");
        if (index < 0) {
            return url;
        }
        String result = url.substring(0, index);
        while (result.endsWith("?") || result.endsWith("&")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    public static double div(int v1, int v2, int scale) {
        return CommonUtils.div(v1, v2, scale);
    }
}

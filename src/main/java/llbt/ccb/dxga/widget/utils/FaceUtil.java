/*
 * Turns a face-recognition response code into a Chinese message for the user, falling back to the
 * caller's errorMsg for any code not listed.
 */
package llbt.ccb.dxga.widget.utils;

public class FaceUtil {

    public static String escapeErrCode(String responseCode, String errorMsg) {
        String error_msg = null;
        // responseCode must not be null, since switching on a null String throws
        // NullPointerException.
        switch (responseCode) {
            case "otherError|5000":
            case "ZCMTS100391D":
            case "ZCMTS1003911":
                error_msg = "人脸识别信息与证件信息不符";
                break;
            case "YBLTS1001239":
                error_msg = "人脸识别失败次数超限，请次日再试！";
                break;
            case "netError|4007":
                error_msg = "网络不通，请重试！";
                break;
            case "ZCMTS1000KXX":
                error_msg = "公安证照库中非最新照片信息，请下载CTID通过NFC功能开通网证后在尝试！";
                break;
            default:
                error_msg = errorMsg;
                break;
        }
        return error_msg;
    }

}

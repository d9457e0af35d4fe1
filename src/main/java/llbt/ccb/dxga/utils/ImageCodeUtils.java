package llbt.ccb.dxga.utils;

/**
 * 图形验证码工具，做法同 CodeUtils
 */
public class ImageCodeUtils extends CodeUtils {
}

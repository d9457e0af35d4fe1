package com.symetor.fintech.app.commons.base;

/**
 * base 模块配置
 */
public class BaseModuleInitializer {
    /**
     * 颜色模式："00" 正常，"01" 黑白
     */
    public static String baseColorMode = "00";
}

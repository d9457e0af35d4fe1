package com.symetor.fintech.app.commons.core.utils.log;

/**
 * 日志工具，与 ga.utils.LogUtils 相同
 */
public class LogUtils extends com.symetor.fintech.app.commons.ga.utils.LogUtils {
}

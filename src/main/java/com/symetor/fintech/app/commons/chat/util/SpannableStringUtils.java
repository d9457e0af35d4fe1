package com.symetor.fintech.app.commons.chat.util;

/**
 * 富文本构建，与 llbt.ccb.dxga.utils.SpannableStringUtils 相同
 */
public class SpannableStringUtils extends llbt.ccb.dxga.utils.SpannableStringUtils {
}

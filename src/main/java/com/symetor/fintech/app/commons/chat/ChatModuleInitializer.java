package com.symetor.fintech.app.commons.chat;

/**
 * 智能问答模块配置
 */
public class ChatModuleInitializer {
    /**
     * 输入时是否联想问题
     */
    public static boolean isAssocation;
}

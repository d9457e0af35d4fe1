package com.symetor.fintech.app.commons.web;

/**
 * 录音文件信息
 */
public class AudioFileFunc {
    /**
     * 最近一次录音生成的 wav 文件路径
     */
    public static String paths;
}

package com.symetor.fintech.app.commons.chat.util;

/**
 * 播放录音，与 llbt.ccb.dxga.third.chat.util.MediaManager 相同
 */
public class MediaManager extends llbt.ccb.dxga.third.chat.util.MediaManager {
}

package com.symetor.fintech.app.commons.chat.enity;

/**
 * 热点问题（LIST1 / LIST11），与 llbt.ccb.dxga.third.chat.enity.MsgEnity 相同
 */
public class MsgEnity extends llbt.ccb.dxga.third.chat.enity.MsgEnity {
}

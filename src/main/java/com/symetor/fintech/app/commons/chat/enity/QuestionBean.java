package com.symetor.fintech.app.commons.chat.enity;

/**
 * 热门问题，与 llbt.ccb.dxga.ccbs.home.bean.QuestionBean 相同
 */
public class QuestionBean extends llbt.ccb.dxga.ccbs.home.bean.QuestionBean {
}

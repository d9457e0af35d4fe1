/*
 * Extends the llbt chat message with a question id and a session string. HotQuestionSplitDataUtil
 * sets the question id on the message it posts when a listed question is tapped.
 */
package com.symetor.fintech.app.commons.chat.enity;

/**
 * 聊天消息（llbt 聊天消息加上选项题 id 和多选会话信息）；type 1 机器人，2 用户
 */
public class MessageInfo extends llbt.ccb.dxga.third.chat.enity.MessageInfo {
    private String questionId;
    private String sessionInfo;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getSessionInfo() {
        return sessionInfo;
    }

    public void setSessionInfo(String sessionInfo) {
        this.sessionInfo = sessionInfo;
    }
}

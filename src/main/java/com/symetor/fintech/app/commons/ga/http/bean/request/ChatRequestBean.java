/*
 * Wraps the chat service message type, whose nine public string fields carry the values of one
 * question.
 */
package com.symetor.fintech.app.commons.ga.http.bean.request;

/**
 * 智能问答请求
 */
public class ChatRequestBean {
    /**
     * Message of the chat service (upper-case JSON keys).
     */
    public static class RequestMsgEntityBean {
        /**
         * HOT_COUNT is a String like every other field here, so a count has to be set as text.
         */
        public String CHANNEL_ID;
        public String MULTI_TENANCY_ID;
        public String CATALOG_ID;
        public String HOT_COUNT;
        public String FUNCTION_ID;
        public String QUESTION_ID;
        public String QUESTION;
        public String SESSION_ID;
        public String SESSION_INFO;
    }
}

/*
 * Holder for a chat reply's option list and session string; each RegionsBean wraps one option
 * value. Both top-level fields are null until set, and the getter returns the stored list itself
 * rather than a copy.
 */
package com.symetor.fintech.app.commons.chat.enity;

import java.util.List;

/**
 * 问答应答：可选项列表和会话信息
 */
public class ChatResponse {
    private List<RegionsBean> ENTITY_OPTION_LIST;
    private String SESSION_INFO;

    public List<RegionsBean> getENTITY_OPTION_LIST() {
        return ENTITY_OPTION_LIST;
    }

    public void setENTITY_OPTION_LIST(List<RegionsBean> ENTITY_OPTION_LIST) {
        this.ENTITY_OPTION_LIST = ENTITY_OPTION_LIST;
    }

    public String getSESSION_INFO() {
        return SESSION_INFO;
    }

    public void setSESSION_INFO(String SESSION_INFO) {
        this.SESSION_INFO = SESSION_INFO;
    }

    public static class RegionsBean {
        private String ENTITY_OPTION_VALUE;

        public String getENTITY_OPTION_VALUE() {
            return ENTITY_OPTION_VALUE;
        }

        public void setENTITY_OPTION_VALUE(String ENTITY_OPTION_VALUE) {
            this.ENTITY_OPTION_VALUE = ENTITY_OPTION_VALUE;
        }
    }
}

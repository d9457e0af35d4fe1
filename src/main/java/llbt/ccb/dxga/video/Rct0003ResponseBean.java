/*
 * Plain nested holder for one response: data holds a msgHead of six string header values and a
 * msgEntity list. Each item in that list has an eventTime, a type string and a MsgDataBean with
 * agent ids, content, a position, a record file name and an offline flag. Every accessor only
 * stores or returns its field, with no checks and no copying. Values that were never set stay at
 * Java defaults: null for objects and lists, 0 for numbers and false for the flag.
 */
package llbt.ccb.dxga.video;

import java.util.List;

public class Rct0003ResponseBean {

    /**
     * Null until setData is called, so callers going through getData().getMsgHead() must check
     * each level first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private MsgHeadBean msgHead;
        /**
         * The setter stores the caller's list reference as is, so later changes to that list show
         * through getMsgEntity, and an absent list stays null rather than empty.
         */
        private List<MsgEntityBean> msgEntity;

        public MsgHeadBean getMsgHead() {
            return msgHead;
        }

        public void setMsgHead(MsgHeadBean msgHead) {
            this.msgHead = msgHead;
        }

        public List<MsgEntityBean> getMsgEntity() {
            return msgEntity;
        }

        public void setMsgEntity(List<MsgEntityBean> msgEntity) {
            this.msgEntity = msgEntity;
        }

        public static class MsgHeadBean {

            /**
             * Every header value, including the response time and status code, is kept as a
             * String, so any numeric comparison needs parsing by the caller.
             */
            private String sys_evt_trace_id;
            private String sys_resp_time;
            private String sys_tx_status;
            private String sys_resp_code;
            private String sys_resp_desc;
            private String sys_svr_host;

            public String getSys_evt_trace_id() {
                return sys_evt_trace_id;
            }

            public void setSys_evt_trace_id(String sys_evt_trace_id) {
                this.sys_evt_trace_id = sys_evt_trace_id;
            }

            public String getSys_resp_time() {
                return sys_resp_time;
            }

            public void setSys_resp_time(String sys_resp_time) {
                this.sys_resp_time = sys_resp_time;
            }

            public String getSys_tx_status() {
                return sys_tx_status;
            }

            public void setSys_tx_status(String sys_tx_status) {
                this.sys_tx_status = sys_tx_status;
            }

            public String getSys_resp_code() {
                return sys_resp_code;
            }

            public void setSys_resp_code(String sys_resp_code) {
                this.sys_resp_code = sys_resp_code;
            }

            public String getSys_resp_desc() {
                return sys_resp_desc;
            }

            public void setSys_resp_desc(String sys_resp_desc) {
                this.sys_resp_desc = sys_resp_desc;
            }

            public String getSys_svr_host() {
                return sys_svr_host;
            }

            public void setSys_svr_host(String sys_svr_host) {
                this.sys_svr_host = sys_svr_host;
            }
        }

        public static class MsgEntityBean {

            private MsgDataBean data;
            /**
             * The primitive long reads 0 when never set, which cannot be told apart from a real
             * value of zero.
             */
            private long eventTime;
            /**
             * Kept as free text with no check against a fixed set of values.
             */
            private String type;


            public MsgDataBean getData() {
                return data;
            }

            public void setData(MsgDataBean data) {
                this.data = data;
            }

            public long getEventTime() {
                return eventTime;
            }

            public void setEventTime(long eventTime) {
                this.eventTime = eventTime;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public static class MsgDataBean {

                /**
                 * agentId, currentPosition and toAgentId are primitive ints, so a value never set
                 * reads as 0, not null.
                 */
                private int agentId;
                private String content;
                private int currentPosition;
                private String recordFileName;
                private int toAgentId;
                /**
                 * Defaults to false when never set.
                 */
                private boolean agentOffline;

                /**
                 * The getter uses the get prefix rather than is, so a tool that expects the is
                 * form for booleans will not match it.
                 */
                public boolean getAgentOffline() {
                    return agentOffline;
                }

                public void setAgentOffline(boolean agentOffline) {
                    this.agentOffline = agentOffline;
                }

                public int getToAgentId() {
                    return toAgentId;
                }

                public void setToAgentId(int toAgentId) {
                    this.toAgentId = toAgentId;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public int getCurrentPosition() {
                    return currentPosition;
                }

                public void setCurrentPosition(int currentPosition) {
                    this.currentPosition = currentPosition;
                }

                public String getRecordFileName() {
                    return recordFileName;
                }

                public void setRecordFileName(String recordFileName) {
                    this.recordFileName = recordFileName;
                }

                public int getAgentId() {
                    return agentId;
                }

                public void setAgentId(int agentId) {
                    this.agentId = agentId;
                }

            }
        }
    }
}

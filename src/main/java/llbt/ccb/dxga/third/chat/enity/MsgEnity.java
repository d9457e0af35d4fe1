/*
 * Serializable model of a paged result: page and record counters plus LIST1, whose LIST1Bean
 * entries each hold keyword data and a LIST11 of question name and id pairs. Every accessor just
 * reads or writes its field without checks, so a counter such as CURR_PAGE is kept even when it
 * exceeds TOTAL_PAGE. No class here declares serialVersionUID, so adding or removing a field
 * changes the computed value and stops data serialized earlier from being read back.
 */
package llbt.ccb.dxga.third.chat.enity;

import java.io.Serializable;
import java.util.List;

public class MsgEnity implements Serializable {

    /**
     * Counters are primitive ints, so any that are never set read as 0 rather than null.
     */
    private int CURR_PAGE;
    private int TOTAL_PAGE;
    private int TOTAL_REC;
    private int PAGE_SIZE;
    private int CURR_REC;
    /**
     * LIST1 is null until setLIST1 runs, and serializing it needs every element to be
     * Serializable, which LIST1Bean is.
     */
    private List<LIST1Bean> LIST1;

    public int getCURR_PAGE() {
        return CURR_PAGE;
    }

    public void setCURR_PAGE(int CURR_PAGE) {
        this.CURR_PAGE = CURR_PAGE;
    }

    public int getTOTAL_PAGE() {
        return TOTAL_PAGE;
    }

    public void setTOTAL_PAGE(int TOTAL_PAGE) {
        this.TOTAL_PAGE = TOTAL_PAGE;
    }

    public int getTOTAL_REC() {
        return TOTAL_REC;
    }

    public void setTOTAL_REC(int TOTAL_REC) {
        this.TOTAL_REC = TOTAL_REC;
    }

    public int getPAGE_SIZE() {
        return PAGE_SIZE;
    }

    public void setPAGE_SIZE(int PAGE_SIZE) {
        this.PAGE_SIZE = PAGE_SIZE;
    }

    public int getCURR_REC() {
        return CURR_REC;
    }

    public void setCURR_REC(int CURR_REC) {
        this.CURR_REC = CURR_REC;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this bean, and
     * it may be null.
     */
    public List<LIST1Bean> getLIST1() {
        return LIST1;
    }

    /**
     * Keeps the reference passed in, so later changes to that list show up here.
     */
    public void setLIST1(List<LIST1Bean> LIST1) {
        this.LIST1 = LIST1;
    }

    /**
     * One entry of LIST1. Its ints default to 0 and its strings to null when they are never set.
     */
    public static class LIST1Bean implements Serializable {

        private int VISIT_COUNT;
        private String CHANNEL_ID;
        private int SEQ_NO;
        private String MULTI_TENANCY_ID;
        private String CATALOG_ID;
        private String BATCH_NO;
        private String UPDATE_TIME;
        /**
         * KEYWORD_ID is an int, while the other ids here, such as CHANNEL_ID and CATALOG_ID, are
         * strings.
         */
        private int KEYWORD_ID;
        private String EXPIRY_DATE;
        private String VALID_FLAG;
        private String KEYWORD_NAME;
        /**
         * LIST11Bean implements Serializable, so this bean serializes with the elements in LIST11.
         * A null or empty list still serializes.
         */
        private List<LIST11Bean> LIST11;

        public int getVISIT_COUNT() {
            return VISIT_COUNT;
        }

        public void setVISIT_COUNT(int VISIT_COUNT) {
            this.VISIT_COUNT = VISIT_COUNT;
        }

        public String getCHANNEL_ID() {
            return CHANNEL_ID;
        }

        public void setCHANNEL_ID(String CHANNEL_ID) {
            this.CHANNEL_ID = CHANNEL_ID;
        }

        public int getSEQ_NO() {
            return SEQ_NO;
        }

        public void setSEQ_NO(int SEQ_NO) {
            this.SEQ_NO = SEQ_NO;
        }

        public String getMULTI_TENANCY_ID() {
            return MULTI_TENANCY_ID;
        }

        public void setMULTI_TENANCY_ID(String MULTI_TENANCY_ID) {
            this.MULTI_TENANCY_ID = MULTI_TENANCY_ID;
        }

        public String getCATALOG_ID() {
            return CATALOG_ID;
        }

        public void setCATALOG_ID(String CATALOG_ID) {
            this.CATALOG_ID = CATALOG_ID;
        }

        public String getBATCH_NO() {
            return BATCH_NO;
        }

        public void setBATCH_NO(String BATCH_NO) {
            this.BATCH_NO = BATCH_NO;
        }

        public String getUPDATE_TIME() {
            return UPDATE_TIME;
        }

        public void setUPDATE_TIME(String UPDATE_TIME) {
            this.UPDATE_TIME = UPDATE_TIME;
        }

        public int getKEYWORD_ID() {
            return KEYWORD_ID;
        }

        public void setKEYWORD_ID(int KEYWORD_ID) {
            this.KEYWORD_ID = KEYWORD_ID;
        }

        public String getEXPIRY_DATE() {
            return EXPIRY_DATE;
        }

        public void setEXPIRY_DATE(String EXPIRY_DATE) {
            this.EXPIRY_DATE = EXPIRY_DATE;
        }

        public String getVALID_FLAG() {
            return VALID_FLAG;
        }

        public void setVALID_FLAG(String VALID_FLAG) {
            this.VALID_FLAG = VALID_FLAG;
        }

        public String getKEYWORD_NAME() {
            return KEYWORD_NAME;
        }

        public void setKEYWORD_NAME(String KEYWORD_NAME) {
            this.KEYWORD_NAME = KEYWORD_NAME;
        }

        /**
         * Works like getLIST1: the live list is returned and may be null.
         */
        public List<LIST11Bean> getLIST11() {
            return LIST11;
        }

        /**
         * Stores the reference given, so the caller and this bean share one list.
         */
        public void setLIST11(List<LIST11Bean> LIST11) {
            this.LIST11 = LIST11;
        }

        /**
         * Plain holder for a question name and id. Like the two classes enclosing it, it is
         * Serializable.
         */
        public static class LIST11Bean implements Serializable {

            /**
             * Both fields stay null until their setters run.
             */
            private String QUESTION_NAME;
            private String QUESTION_ID;

            public String getQUESTION_NAME() {
                return QUESTION_NAME;
            }

            public void setQUESTION_NAME(String QUESTION_NAME) {
                this.QUESTION_NAME = QUESTION_NAME;
            }

            public String getQUESTION_ID() {
                return QUESTION_ID;
            }

            public void setQUESTION_ID(String QUESTION_ID) {
                this.QUESTION_ID = QUESTION_ID;
            }
        }
    }
}

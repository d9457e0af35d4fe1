/*
 * Describes one question entry under upper-case field names kept as they stand, with plain
 * accessors and a toString that prints every field. VISIT_COUNT and SEQ_NO are ints and read 0
 * when never set, while the string fields stay null.
 */
package llbt.ccb.dxga.ccbs.home.bean;

import java.io.Serializable;

public class QuestionBean implements Serializable {

    private String QUESTION_NAME;
    private int VISIT_COUNT;
    private String CHANNEL_ID;
    private int SEQ_NO;
    private String MULTI_TENANCY_ID;
    private String QUESTION_ID;
    private String CATALOG_ID;
    private String BATCH_NO;
    /**
     * UPDATE_TIME is a String, so no date parsing or validation happens here.
     */
    private String UPDATE_TIME;
    /**
     * VALID_FLAG is text, so validity checks compare raw strings.
     */
    private String VALID_FLAG;

    public String getQUESTION_NAME() {
        return QUESTION_NAME;
    }

    public void setQUESTION_NAME(String value) {
        this.QUESTION_NAME = value;
    }

    public int getVISIT_COUNT() {
        return VISIT_COUNT;
    }

    public void setVISIT_COUNT(int value) {
        this.VISIT_COUNT = value;
    }

    public String getCHANNEL_ID() {
        return CHANNEL_ID;
    }

    public void setCHANNEL_ID(String value) {
        this.CHANNEL_ID = value;
    }

    public int getSEQ_NO() {
        return SEQ_NO;
    }

    public void setSEQ_NO(int value) {
        this.SEQ_NO = value;
    }

    public String getMULTI_TENANCY_ID() {
        return MULTI_TENANCY_ID;
    }

    public void setMULTI_TENANCY_ID(String value) {
        this.MULTI_TENANCY_ID = value;
    }

    public String getQUESTION_ID() {
        return QUESTION_ID;
    }

    public void setQUESTION_ID(String value) {
        this.QUESTION_ID = value;
    }

    public String getCATALOG_ID() {
        return CATALOG_ID;
    }

    public void setCATALOG_ID(String value) {
        this.CATALOG_ID = value;
    }

    public String getBATCH_NO() {
        return BATCH_NO;
    }

    public void setBATCH_NO(String value) {
        this.BATCH_NO = value;
    }

    public String getUPDATE_TIME() {
        return UPDATE_TIME;
    }

    public void setUPDATE_TIME(String value) {
        this.UPDATE_TIME = value;
    }

    public String getVALID_FLAG() {
        return VALID_FLAG;
    }

    public void setVALID_FLAG(String value) {
        this.VALID_FLAG = value;
    }

    /**
     * Builds the text by concatenation. String fields are wrapped in single quotes and ints are
     * not, and a null string prints as the word null inside quotes. For example, a bean with only
     * SEQ_NO set to 3 gives QuestionBean{QUESTION_NAME='null', VISIT_COUNT=0, CHANNEL_ID='null',
     * SEQ_NO=3, ...}. A quote inside a value is not escaped.
     */
    @Override
    public String toString() {
        return "QuestionBean{" +
                "QUESTION_NAME='" + QUESTION_NAME + '\'' +
                ", VISIT_COUNT=" + VISIT_COUNT +
                ", CHANNEL_ID='" + CHANNEL_ID + '\'' +
                ", SEQ_NO=" + SEQ_NO +
                ", MULTI_TENANCY_ID='" + MULTI_TENANCY_ID + '\'' +
                ", QUESTION_ID='" + QUESTION_ID + '\'' +
                ", CATALOG_ID='" + CATALOG_ID + '\'' +
                ", BATCH_NO='" + BATCH_NO + '\'' +
                ", UPDATE_TIME='" + UPDATE_TIME + '\'' +
                ", VALID_FLAG='" + VALID_FLAG + '\'' +
                '}';
    }
}

/*
 * Holds one message entry as seven string fields for its row number, id, title, content, time
 * added, type and read flag, plus two boolean flags for list selection and unread state. Every
 * field is read and written through plain accessors with no checks.
 */
package llbt.ccb.dxga.ccbs.mine.bean;

public class MyMessBean {
    private String ROWNUM_;
    private String MSGID;
    private String MSG_TITLE;
    private String MSGCONTENT;
    private String ADDTIME;
    private String TYPE;
    private String READ_FLAG;

    /**
     * These flags are separate from READ_FLAG: setting one never changes the other, so a caller
     * that wants them to agree must set both.
     */
    private boolean isSelected;
    private boolean isUnReaded;


    public String getREAD_FLAG() {
        return READ_FLAG;
    }

    public void setREAD_FLAG(String value) {
        this.READ_FLAG = value;
    }

    /**
     * Boolean getters use the is prefix, so bean tools see the properties as selected and
     * unReaded.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isUnReaded() {
        return isUnReaded;
    }

    public void setUnReaded(boolean unReaded) {
        isUnReaded = unReaded;
    }

    public String getMSG_TITLE() {
        return MSG_TITLE;
    }

    public void setMSG_TITLE(String value) {
        this.MSG_TITLE = value;
    }

    public String getMSGCONTENT() {
        return MSGCONTENT;
    }

    public void setMSGCONTENT(String value) {
        this.MSGCONTENT = value;
    }

    public String getADDTIME() {
        return ADDTIME;
    }

    public void setADDTIME(String value) {
        this.ADDTIME = value;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String value) {
        this.TYPE = value;
    }

    public String getMSGID() {
        return MSGID;
    }

    public void setMSGID(String value) {
        this.MSGID = value;
    }

    public String getROWNUM_() {
        return ROWNUM_;
    }

    public void setROWNUM_(String value) {
        this.ROWNUM_ = value;
    }

}

/*
 * Holds an app update description of version, change text, operating system, must-update flag and
 * URL, each stored as a String. Because MUST_UPDATE_FLAG and APP_VERSION are text, the sample
 * values false and 10 must be parsed before any logical or numeric test. Compared as strings,
 * version "9" sorts after "10" because the character 9 is greater than 1.
 */
package llbt.ccb.dxga.ui.bean;

public class UpdateBean {
    /**
     * APP_VERSION : 10
     * UPDATE_CONTENT : 1性能升级2增加绑定卡重新排序3增加生日信息4优化功能，体验更佳
     * OPERATION_SYSTEM : android
     * MUST_UPDATE_FLAG : false
     */

    private String MUST_UPDATE_FLAG;
    private String OPERATION_SYSTEM;
    private String UPDATE_CONTENT;
    private String APP_VERSION;
    private String URL;

    public String getMUST_UPDATE_FLAG() {
        return MUST_UPDATE_FLAG;
    }

    public void setMUST_UPDATE_FLAG(String MUST_UPDATE_FLAG) {
        this.MUST_UPDATE_FLAG = MUST_UPDATE_FLAG;
    }

    public String getOPERATION_SYSTEM() {
        return OPERATION_SYSTEM;
    }

    public void setOPERATION_SYSTEM(String OPERATION_SYSTEM) {
        this.OPERATION_SYSTEM = OPERATION_SYSTEM;
    }

    public String getUPDATE_CONTENT() {
        return UPDATE_CONTENT;
    }

    public void setUPDATE_CONTENT(String UPDATE_CONTENT) {
        this.UPDATE_CONTENT = UPDATE_CONTENT;
    }

    public String getAPP_VERSION() {
        return APP_VERSION;
    }

    public void setAPP_VERSION(String APP_VERSION) {
        this.APP_VERSION = APP_VERSION;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

}

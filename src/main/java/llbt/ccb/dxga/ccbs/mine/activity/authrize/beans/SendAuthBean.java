/*
 * Serializable holder for one matter row of SureAuthAdapter. It carries the id, auth flag,
 * department code and name, title, start and end time strings, optType and path. SureAuthAdapter
 * reads the title, the two times and matterIdAuth. Values enter only through the setters, and none
 * of them check their input. Most field names match AuthBean's, but nothing in this class converts
 * between the two types.
 */
package llbt.ccb.dxga.ccbs.mine.activity.authrize.beans;

import java.io.Serializable;

public class SendAuthBean implements Serializable {
    private String matterId;// 		事项编码
    /**
     * SureAuthAdapter checks radio1 for "1" and radio2 for "0". Other values clear the radio
     * group.
     */
    private String matterIdAuth;// 		事项id-0和1 1：已授权，0：已拒绝授权
    private String matterIdOrg;// 		事项部门编码
    private String matterIdTitle;// 		事项名称
    private String orgName;// 		事项部门名称
    /**
     * SureAuthAdapter puts the end and start times into item_over_tv and item_start_tv as raw
     * text. No format is enforced here.
     */
    private  String matterIdTimeEnd;//结束时间
    private  String matterIdTimeStart;
    private String optType;// 	操作类型
    private  String path;

    public String getOptType() {
        return optType;
    }

    public void setOptType(String optType) {
        this.optType = optType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMatterIdTimeStart() {
        return matterIdTimeStart;
    }

    public void setMatterIdTimeStart(String matterIdTimeStart) {
        this.matterIdTimeStart = matterIdTimeStart;
    }

    public String getMatterIdTimeEnd() {
        return matterIdTimeEnd;
    }

    public void setMatterIdTimeEnd(String matterIdTimeEnd) {
        this.matterIdTimeEnd = matterIdTimeEnd;
    }

    public String getMatterId() {
        return matterId;
    }

    public void setMatterId(String matterId) {
        this.matterId = matterId;
    }

    public String getMatterIdAuth() {
        return matterIdAuth;
    }

    public void setMatterIdAuth(String matterIdAuth) {
        this.matterIdAuth = matterIdAuth;
    }

    public String getMatterIdOrg() {
        return matterIdOrg;
    }

    public void setMatterIdOrg(String matterIdOrg) {
        this.matterIdOrg = matterIdOrg;
    }

    public String getMatterIdTitle() {
        return matterIdTitle;
    }

    public void setMatterIdTitle(String matterIdTitle) {
        this.matterIdTitle = matterIdTitle;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }
}

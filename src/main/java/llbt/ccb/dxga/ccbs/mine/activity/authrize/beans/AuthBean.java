/*
 * Serializable holder for one matter: its id, auth flag, department code and name, title, start
 * and end time strings and status, plus a local isSelect flag. MatterListAdapter and
 * RightAuthAdapter read the title. MatterListAdapter turns the status into a label, and
 * RightAuthAdapter shows isSelect as the selected state of an image. Being Serializable lets a
 * bean be put into an Intent or Bundle as an extra.
 */
package llbt.ccb.dxga.ccbs.mine.activity.authrize.beans;

import java.io.Serializable;

public class AuthBean  implements Serializable {
    private String matterId;// 		事项id
    private String matterIdAuth;// 		事项id-0和1 1：已授权，0：已拒绝授权
    private String matterIdOrg;// 		事项部门编码
    private String matterIdTitle;// 		事项名称
    private String orgName;// 		事项部门名称
    /**
     * Kept and returned as the raw string; nothing in this class parses, checks or orders the two
     * times.
     */
    private  String matterIdTimeEnd;//结束时间
    private  String matterIdTimeStart;
    /**
     * MatterListAdapter shows 正常 only when this equals "1", and 失效 for anything else, null
     * included.
     */
    private  String matterIdStatus;//事件状态
    /**
     * Starts false, so a freshly built or deserialized bean without the flag shows as unselected
     * in RightAuthAdapter.
     */
    private boolean isSelect=false;

    /**
     * 结束时间
     */
    public String getMatterIdTimeEnd() {
        return matterIdTimeEnd;
    }

    public void setMatterIdTimeEnd(String matterIdTimeEnd) {
        this.matterIdTimeEnd = matterIdTimeEnd;
    }

    /**
     *开始时间
     */
    public String getMatterIdTimeStart() {
        return matterIdTimeStart;
    }

    public void setMatterIdTimeStart(String matterIdTimeStart) {
        this.matterIdTimeStart = matterIdTimeStart;
    }

    /**
     * 事件状态
     */
    public String getMatterIdStatus() {
        return matterIdStatus;
    }

    public void setMatterIdStatus(String matterIdStatus) {
        this.matterIdStatus = matterIdStatus;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * The bean has no listeners, so after changing this the caller must refresh the adapter before
     * the row shows the new state.
     */
    public void setSelect(boolean select) {
        isSelect = select;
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

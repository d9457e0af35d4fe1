/*
 * Serializable holder for one authorization entry. It joins matter fields (id, org code, title,
 * time span, status, auth flag, operation type) with person fields (real name, parent name, lv,
 * enterprise name, idcard). MatterDetailsAdapter reads the person-side fields for each row.
 * PersonDetailsAdapter reads the matter-side fields and takes lv and parentName from its
 * constructor instead. No field has a default, so every getter returns null until its setter runs.
 */
package llbt.ccb.dxga.ccbs.mine.activity.authrize.beans;

import java.io.Serializable;

public class MatterDetailsBean  implements Serializable {
    private  String matterIdOrg ;
    /**
     * PersonDetailsAdapter shows 是 only for "1". "0", null and every other value show 否.
     */
    private  String matterIdAuth ;//		1：已授权，0：未授权
    private  String optType ;//		操作类型
    /**
     * PersonDetailsAdapter hides expire_img only when this equals "1", and shows it in every other
     * case.
     */
    private  String matterIdStatus ;//		事项状态，1为正常

    private  String matterId;//	事项id
    private  String lv;//		授权级别
    private String parentName;//		上级授权经办人姓名
    /**
     * MatterDetailsAdapter shows this in the name column.
     */
    private String realName;//		授权经办人姓名

    private String enterpriseName;
    private String idcard;
    /**
     * Both detail adapters show these times as given, joined with 至. Nothing here parses them or
     * checks that start comes before end.
     */
    private  String matterIdTimeEnd;//结束时间
    private  String matterIdTimeStart;
    /**
     * PersonDetailsAdapter shows this in the same name view where MatterDetailsAdapter puts
     * realName.
     */
    private  String matterIdTitle;//事项名称

    public String getMatterIdOrg() {
        return matterIdOrg;
    }

    public void setMatterIdOrg(String matterIdOrg) {
        this.matterIdOrg = matterIdOrg;
    }

    /**
     * 是否授权
     * @return
     */
    public String getMatterIdAuth() {
        return matterIdAuth;
    }

    public void setMatterIdAuth(String matterIdAuth) {
        this.matterIdAuth = matterIdAuth;
    }

    /**
     * 操作类型
     * @return
     */
    public String getOptType() {
        return optType;
    }

    public void setOptType(String optType) {
        this.optType = optType;
    }

    /**
     * 事项状态
     * @return
     */
    public String getMatterIdStatus() {
        return matterIdStatus;
    }

    public void setMatterIdStatus(String matterIdStatus) {
        this.matterIdStatus = matterIdStatus;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getLv() {
        return lv;
    }

    public void setLv(String lv) {
        this.lv = lv;
    }

    public String getMatterId() {
        return matterId;
    }

    public void setMatterId(String matterId) {
        this.matterId = matterId;
    }

    public String getMatterIdTimeEnd() {
        return matterIdTimeEnd;
    }

    public void setMatterIdTimeEnd(String matterIdTimeEnd) {
        this.matterIdTimeEnd = matterIdTimeEnd;
    }

    public String getMatterIdTitle() {
        return matterIdTitle;
    }

    public void setMatterIdTitle(String matterIdTitle) {
        this.matterIdTitle = matterIdTitle;
    }

    public String getMatterIdTimeStart() {
        return matterIdTimeStart;
    }

    public void setMatterIdTimeStart(String matterIdTimeStart) {
        this.matterIdTimeStart = matterIdTimeStart;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}

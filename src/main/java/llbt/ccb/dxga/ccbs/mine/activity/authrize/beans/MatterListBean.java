/*
 * Serializable record of an authorized person with ids, names, contact strings, a level and a
 * path, plus a nested list of MatterDetailsBean items.
 */
package llbt.ccb.dxga.ccbs.mine.activity.authrize.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 授权人员记录
 */
public class MatterListBean implements Serializable {
    private String usco;
    private String userId;
    private String path;
    /**
     * AuthPersonListAdapter shows this as the level text beside realName.
     */
    private String lv;
    private String userName;
    private String mobile;
    private String idcard;
    private String realName;
    private String parentName;
    /**
     * The whole record serializes only if this list and each MatterDetailsBean in it are
     * serializable as well.
     */
    private List<MatterDetailsBean> list11;

    public String getUsco() {
        return usco;
    }

    public void setUsco(String usco) {
        this.usco = usco;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getLv() {
        return lv;
    }

    public void setLv(String lv) {
        this.lv = lv;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    /**
     * Returns the held list itself, or null until one is set.
     */
    public List<MatterDetailsBean> getList11() {
        return list11;
    }

    public void setList11(List<MatterDetailsBean> list11) {
        this.list11 = list11;
    }
}

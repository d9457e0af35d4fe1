/*
 * Serializable holder for one enterprise entry: name, lv, parentName, path, usco and userId. All
 * six fields are strings with plain getters and setters and no checks, so any field stays null
 * until its setter runs. Its lv and parentName have the same names as the two values
 * PersonDetailsAdapter takes in its constructor.
 */
package llbt.ccb.dxga.ccbs.mine.activity.authrize.beans;

import java.io.Serializable;

public class CompanyListBean  implements Serializable {
    private String enterpriseName;
    private  String lv ;
    private String parentName;
    private  String path;
    private  String usco;
    private  String userId;

    public String getLv() {
        return lv;
    }

    public void setLv(String lv) {
        this.lv = lv;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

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
}

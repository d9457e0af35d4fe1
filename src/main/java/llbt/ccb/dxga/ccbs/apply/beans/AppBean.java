/*
 * Plain data holder for one group of app entries: a list of AppListBean items plus the group's
 * icon, sort code, type code and type name, each read and written through its own getter and
 * setter.
 */
package llbt.ccb.dxga.ccbs.apply.beans;

import java.util.List;

public class AppBean {
    /**
     * Fields have package access, so other classes in this package can reach them directly,
     * bypassing the accessors.
     */
    List<AppListBean> applist;
    String icon;
    String sort_code;
    String type_code;
    String type_name;

    public List<AppListBean> getApplist() {
        return applist;
    }

    public void setApplist(List<AppListBean> applist) {
        this.applist = applist;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSort_code() {
        return sort_code;
    }

    public void setSort_code(String sort_code) {
        this.sort_code = sort_code;
    }

    public String getType_code() {
        return type_code;
    }

    public void setType_code(String type_code) {
        this.type_code = type_code;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    /**
     * The nested list is printed through the list's own toString, and a null list or field prints
     * as the text null.
     */
    @Override
    public String toString() {
        return "AppBean{" +
                "applist=" + applist +
                ", icon='" + icon + '\'' +
                ", sort_code='" + sort_code + '\'' +
                ", type_code='" + type_code + '\'' +
                ", type_name='" + type_name + '\'' +
                '}';
    }
}

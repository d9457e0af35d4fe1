/*
 * One grid cell; icon holds a drawable resource id, which is 0 until setIcon is called, and title
 * may stay null.
 */
package llbt.ccb.dxga.bean;

/**
 * 图标宫格的一项：本地图标资源和标题
 */
public class DoServiceIcon {

    private int icon;
    private String title;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * Immutable mine-page grid item that stores its icon resource id as decimal text, along with its
 * name.
 */
package llbt.ccb.dxga.ui.bean;

/**
 * “我的”页宫格的一项：图标资源 id 和名称
 */
public class MineBean {

    private final String img;
    private final String name;

    public MineBean(int img, String name) {
        // An id of 42 is stored as "42".
        this.img = String.valueOf(img);
        this.name = name;
    }

    /**
     * 图标资源 id 的十进制文字
     */
    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }
}

/*
 * Describes one left-side category entry: its name, whether it is selected and an int position.
 * All three can be set freely, and nothing keeps them consistent with each other.
 */
package llbt.ccb.dxga.ccbs.mine.activity.authrize.beans;

/**
 * 左侧分类项
 */
public class LeftAuthBean {
    private String name;
    private boolean select;
    private int position;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}

/*
 * A named group of FunctionItem entries. There are no setters, so both fields come from the
 * two-argument constructor or from reflection; the no-argument constructor leaves them null, and
 * the list is kept as passed, not copied.
 */
package llbt.ccb.dxga.bean;

import java.util.List;

/**
 * 首页“更多”编辑中的一个分组：组名和其中的功能项
 */
public class TabItem {

    private String tabName;
    private List<FunctionItem> functionItems;

    public TabItem() {
    }

    public TabItem(String tabName, List<FunctionItem> functionItems) {
        this.tabName = tabName;
        this.functionItems = functionItems;
    }

    public String getTabName() {
        return tabName;
    }

    public List<FunctionItem> getFunctionItems() {
        return functionItems;
    }
}

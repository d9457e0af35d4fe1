/*
 * Wraps one string, passed in as id and kept in the public field oper.
 */
package llbt.ccb.dxga.ui.bean;

public class FindSomethingTabSwitchBean {
    public String oper;

    public FindSomethingTabSwitchBean(String id) {
        oper = id;
    }
}

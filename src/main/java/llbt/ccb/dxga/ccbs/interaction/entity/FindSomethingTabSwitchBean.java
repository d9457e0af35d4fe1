/*
 * Holds one public string, oper, given at construction and changeable afterward.
 */
package llbt.ccb.dxga.ccbs.interaction.entity;

public class FindSomethingTabSwitchBean {
    public String oper;

    public FindSomethingTabSwitchBean(String oper) {
        this.oper = oper;
    }
}

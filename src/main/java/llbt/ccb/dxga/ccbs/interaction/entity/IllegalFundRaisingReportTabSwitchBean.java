/*
 * Holds one public oper string, assigned by its only constructor.
 */
package llbt.ccb.dxga.ccbs.interaction.entity;

@Deprecated
public class IllegalFundRaisingReportTabSwitchBean {
    public String oper;

    public IllegalFundRaisingReportTabSwitchBean(String oper) {
        this.oper = oper;
    }
}

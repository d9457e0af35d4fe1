/*
 * Carries one public string, oper, set by the constructor; toString prints it quoted after the
 * class name.
 */
package llbt.ccb.dxga.ccbs.interaction.entity;

public class IllegalFundRaisingReportOperBean {
    public String oper;

    @Override
    public String toString() {
        return "IllegalFundRaisingReportOperBean{" +
                "oper='" + oper + '\'' +
                '}';
    }

    public IllegalFundRaisingReportOperBean(String oper) {
        this.oper = oper;
    }
}

/*
 * Carries one public string, oper, set by the constructor; toString shows it quoted inside the
 * class name.
 */
package llbt.ccb.dxga.ccbs.interaction.entity;

public class FindSomethingOperBean {
    public String oper;

    @Override
    public String toString() {
        return "FindSomethingOperBean{" +
                "oper='" + oper + '\'' +
                '}';
    }

    public FindSomethingOperBean(String oper) {
        this.oper = oper;
    }
}

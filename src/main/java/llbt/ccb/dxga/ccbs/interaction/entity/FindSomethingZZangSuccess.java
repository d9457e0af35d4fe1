/*
 * Wraps a single public oper string supplied to the constructor.
 */
package llbt.ccb.dxga.ccbs.interaction.entity;

public class FindSomethingZZangSuccess {
    public String oper;

    public FindSomethingZZangSuccess(String oper) {
        this.oper = oper;
    }
}

/*
 * Holder for a single public operation string given at construction.
 */
package llbt.ccb.dxga.ccbs.interaction.entity;

public class SomethingWaitForOwnerZZangSuccess {
    public String oper;

    public SomethingWaitForOwnerZZangSuccess(String oper) {
        this.oper = oper;
    }
}

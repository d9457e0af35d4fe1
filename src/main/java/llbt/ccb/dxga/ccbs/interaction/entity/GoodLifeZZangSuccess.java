/*
 * Holds a single public oper string set by its only constructor.
 */
package llbt.ccb.dxga.ccbs.interaction.entity;

@Deprecated
public class GoodLifeZZangSuccess {
    public String oper;

    public GoodLifeZZangSuccess(String oper) {
        this.oper = oper;
    }
}

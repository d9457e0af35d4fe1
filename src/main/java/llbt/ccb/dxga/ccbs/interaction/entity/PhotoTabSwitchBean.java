/*
 * Deprecated holder whose only content is a public operation string.
 */
package llbt.ccb.dxga.ccbs.interaction.entity;

@Deprecated
public class PhotoTabSwitchBean {

    public String oper;

    public PhotoTabSwitchBean(String oper) {
        this.oper = oper;
    }
}

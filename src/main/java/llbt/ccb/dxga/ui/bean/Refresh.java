/*
 * Carries one boolean, set by the constructor and exposed as a public field.
 */
package llbt.ccb.dxga.ui.bean;

public class Refresh {
    public  boolean refresh;

    public Refresh(boolean refresh) {
        this.refresh = refresh;
    }
}

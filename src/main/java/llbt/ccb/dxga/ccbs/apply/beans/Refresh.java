/*
 * Holds a single public boolean chosen at construction; the field stays writable afterwards.
 */
package llbt.ccb.dxga.ccbs.apply.beans;

public class Refresh {
    public boolean refresh;
    public Refresh(boolean refresh) {
        this.refresh = refresh;
    }
}

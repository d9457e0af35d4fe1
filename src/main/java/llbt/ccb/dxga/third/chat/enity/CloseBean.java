/*
 * Carries one public close flag, set by the constructor and still writable.
 */
package llbt.ccb.dxga.third.chat.enity;

public class CloseBean {
    public boolean close;

    public CloseBean(boolean close) {
        this.close = close;
    }
}

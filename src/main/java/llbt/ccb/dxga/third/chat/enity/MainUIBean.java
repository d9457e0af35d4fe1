/*
 * Carries one public isHide flag, set by the constructor and still writable.
 */
package llbt.ccb.dxga.third.chat.enity;

public class MainUIBean {
    public boolean isHide;

    public MainUIBean(boolean isHide) {
        this.isHide = isHide;
    }
}

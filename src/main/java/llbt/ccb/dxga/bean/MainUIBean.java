/*
 * Carries one public boolean, isHide, set in the constructor.
 */
package llbt.ccb.dxga.bean;

public class MainUIBean {
    public boolean isHide;

    public MainUIBean(boolean isHide) {
        this.isHide = isHide;
    }
}

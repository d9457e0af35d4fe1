/*
 * Holds one int, positon, set by the constructor and open both through accessors and directly.
 */
package llbt.ccb.dxga.bean;

public class MainUIPostionBean {
    public int getPositon() {
        return positon;
    }

    public MainUIPostionBean(int positon) {
        this.positon = positon;
    }

    public void setPositon(int positon) {
        this.positon = positon;
    }

    public int positon ;
}

/*
 * Holds one score entry as three text fields, for the score value, its memo and when it was added,
 * and implements Serializable so Java serialization can write and read those fields.
 */
package llbt.ccb.dxga.ccbs.mine.bean;

import java.io.Serializable;

public class ScroeBean implements Serializable {

    private String cent;
    private String cent_memo;
    private String add_time;

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getCent() {
        return cent;
    }

    public void setCent(String cent) {
        this.cent = cent;
    }

    public String getCent_memo() {
        return cent_memo;
    }

    public void setCent_memo(String cent_memo) {
        this.cent_memo = cent_memo;
    }
}

/*
 * Deprecated holder for one operation string, set in the constructor and left public and mutable.
 */
package llbt.ccb.dxga.ccbs.interaction.entity;

@Deprecated
public class PhotoOperBean {

    public String oper;

    public PhotoOperBean(String oper) {
        this.oper = oper;
    }

    @Override
    public String toString() {
        return "PhotoOperBean{" +
                "oper='" + oper + '\'' +
                '}';
    }
}

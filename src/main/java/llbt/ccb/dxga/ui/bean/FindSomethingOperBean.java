/*
 * Wraps one string, passed in as id and kept in the public field oper, and prints it in toString.
 */
package llbt.ccb.dxga.ui.bean;

public class FindSomethingOperBean {
    public FindSomethingOperBean(String id) {
        oper = id;
    }
    public String oper;

    @Override
    public String toString() {
        return "FindSomethingOperBean{" +
                "oper='" + oper + '\'' +
                '}';
    }
}

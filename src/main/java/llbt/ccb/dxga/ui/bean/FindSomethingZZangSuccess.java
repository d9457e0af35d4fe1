/*
 * Wraps one string, passed in as id and kept in the public field oper.
 */
package llbt.ccb.dxga.ui.bean;

public class FindSomethingZZangSuccess {
    public String oper;

    public FindSomethingZZangSuccess(String id) {
        oper = id;
    }
}

/*
 * Wraps one string, passed in as id and kept in the public field oper.
 */
package llbt.ccb.dxga.ui.bean;

public class SomethingWaitForOwnerZZangSuccess {
    public String oper;

    public SomethingWaitForOwnerZZangSuccess(String id) {
        oper = id;
    }
}

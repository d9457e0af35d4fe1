/*
 * Declares no members of its own, so its state and accessors come from Uc10003RequestBean.
 */
package llbt.ccb.dxga.bean.http.request;

public class Uc20003RequestBean extends Uc10003RequestBean {
}

/*
 * An empty class with no members and no base type.
 */
package llbt.ccb.dxga.bean.http.presenter;

public class ServicePresenter {
}

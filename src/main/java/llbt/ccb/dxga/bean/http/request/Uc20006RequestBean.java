/*
 * Declares a request class with no fields or methods, so an instance carries no data.
 */
package llbt.ccb.dxga.bean.http.request;

public class Uc20006RequestBean  {
}

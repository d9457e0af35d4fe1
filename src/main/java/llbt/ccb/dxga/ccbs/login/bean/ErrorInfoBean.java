/*
 * Plain holder for an error's code, message and URL, with public fields and no behaviour.
 */
package llbt.ccb.dxga.ccbs.login.bean;

public class ErrorInfoBean {
    public String Code;
    public String Message;
    public String Url;
}

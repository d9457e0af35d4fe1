/*
 * Public-field holder for an error's code, message and URL.
 */
package com.symetor.fintech.app.commons.ga.bean;

public class ErrorInfoBean {
    public String Code;
    public String Message;
    public String Url;
}

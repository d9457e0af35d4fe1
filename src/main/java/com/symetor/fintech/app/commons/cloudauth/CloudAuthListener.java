/*
 * Receives the outcome of one identity check: a pass, or a failure with a message.
 */
package com.symetor.fintech.app.commons.cloudauth;

public interface CloudAuthListener {
     public void authSuccess();
     public void authFail(String error);
}

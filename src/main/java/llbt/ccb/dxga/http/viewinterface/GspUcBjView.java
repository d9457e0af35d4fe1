/*
 * Callback pair where success gets an untyped Object result and failure an error type string, both
 * with the request code.
 */
package llbt.ccb.dxga.http.viewinterface;

import com.symetor.fintech.app.commons.ga.http.viewinterface.IGAHttpView;

public interface GspUcBjView extends IGAHttpView {

    void ucSuccess(Object result, int requestCode);

    void ucFailure(int requestCode, String type);
}

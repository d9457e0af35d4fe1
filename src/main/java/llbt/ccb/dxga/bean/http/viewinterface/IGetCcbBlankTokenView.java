/*
 * Extends IGAHttpView. The success callback receives the token string, and the failure callback
 * receives nothing.
 */
package llbt.ccb.dxga.bean.http.viewinterface;

import com.symetor.fintech.app.commons.ga.http.viewinterface.IGAHttpView;

public interface IGetCcbBlankTokenView extends IGAHttpView {
    public void getCcbTokenSuccess(String ccbToken);
    public void getCCbTokenFail();
}

/*
 * Callback pair for adding a SuiShouPai entry. Success hands over the GspFsx06002 response bean;
 * failure gets only an error type string.
 */
package llbt.ccb.dxga.http.viewinterface;

import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx06002ResponseBean;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IGAHttpView;

public interface ISuiShouPaiAddView extends IGAHttpView {

    void addSuiShouPaiSuccess(GspFsx06002ResponseBean bean);

    void addSuiShouPaiFailure(String type);
}

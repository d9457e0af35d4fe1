/*
 * Callback contract extending IGAHttpView that receives a single string key on success.
 */
package llbt.ccb.dxga.bean.http.viewinterface;

import com.symetor.fintech.app.commons.ga.http.viewinterface.IGAHttpView;

public interface IAcessLinkView extends IGAHttpView{

    void getAcessLinkSuccess(String key);
}

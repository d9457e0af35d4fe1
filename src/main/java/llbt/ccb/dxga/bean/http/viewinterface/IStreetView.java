/*
 * Extends IGAHttpView with one callback that receives a Gld01106ReponseBean.
 */
package llbt.ccb.dxga.bean.http.viewinterface;

import com.symetor.fintech.app.commons.ga.http.viewinterface.IGAHttpView;

import llbt.ccb.dxga.bean.http.response.Gld01106ReponseBean;

public interface IStreetView extends IGAHttpView {
    public void getStreetData(Gld01106ReponseBean bean);
}

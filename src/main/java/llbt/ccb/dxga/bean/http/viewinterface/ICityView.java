/*
 * Extends IGAHttpView with one callback that receives an Fsx03001ReponseBean as its only argument.
 */
package llbt.ccb.dxga.bean.http.viewinterface;

import com.symetor.fintech.app.commons.ga.http.viewinterface.IGAHttpView;

import llbt.ccb.dxga.bean.http.response.Fsx03001ReponseBean;

/**
 * 城市
 */

public interface ICityView extends IGAHttpView {
    public void getCityData(Fsx03001ReponseBean bean);
}

/*
 * Extends IGAHttpView with one callback that receives an Fsx03010ReponseBean as its only argument.
 */
package llbt.ccb.dxga.bean.http.viewinterface;

import com.symetor.fintech.app.commons.ga.http.viewinterface.IGAHttpView;

import llbt.ccb.dxga.bean.http.response.Fsx03010ReponseBean;

/**
 * 搜索热词
 */

public interface ISearchHotView extends IGAHttpView {
    public void getHotData(Fsx03010ReponseBean bean);
}

/*
 * Extends IGAHttpView with a result callback that takes an Fsx03011ResponseBean plus a page
 * number, and a fail callback with no arguments.
 */
package llbt.ccb.dxga.bean.http.viewinterface;

import com.symetor.fintech.app.commons.ga.http.viewinterface.IGAHttpView;

import llbt.ccb.dxga.bean.http.response.Fsx03011ResponseBean;

public interface IAllSearchView extends IGAHttpView {

    void getAllData(Fsx03011ResponseBean fsx03011ResponseBean, int page);

    void fail();
}

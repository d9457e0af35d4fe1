/*
 * Extends IGAHttpView. getFsx60034Data receives an Fsx60034ReponseBean and its page number, and
 * fail carries no data.
 */
package llbt.ccb.dxga.bean.http.viewinterface;

import com.symetor.fintech.app.commons.ga.http.viewinterface.IGAHttpView;

import llbt.ccb.dxga.bean.http.response.Fsx60034ReponseBean;

public interface IHomeView extends IGAHttpView {

    void getFsx60034Data(Fsx60034ReponseBean fsx60034ReponseBean, int page);

    void fail();
}

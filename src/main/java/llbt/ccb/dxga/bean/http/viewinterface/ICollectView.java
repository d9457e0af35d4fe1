/*
 * Extends IGAHttpView. getData receives an Fsx04005ReponseBean with its page number, and faile
 * takes no arguments.
 */
package llbt.ccb.dxga.bean.http.viewinterface;

import com.symetor.fintech.app.commons.ga.http.viewinterface.IGAHttpView;

import llbt.ccb.dxga.bean.http.response.Fsx04005ReponseBean;

public interface ICollectView extends IGAHttpView {
    void getData(Fsx04005ReponseBean fsx04005ReponseBean, int page);

    void faile();
}

/*
 * Extends IGAHttpView with one callback that hands an Fsx03005ReponseBean to the implementing
 * view.
 */
package llbt.ccb.dxga.bean.http.viewinterface;

import com.symetor.fintech.app.commons.ga.http.viewinterface.IGAHttpView;

import llbt.ccb.dxga.bean.http.response.Fsx03005ReponseBean;

public interface IBranchView extends IGAHttpView {
    void getBranch(Fsx03005ReponseBean fsx03005ReponseBean);
}

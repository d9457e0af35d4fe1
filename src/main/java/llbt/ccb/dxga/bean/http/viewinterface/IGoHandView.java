/*
 * Extends IGAHttpView with one callback that receives a GspFsx05001ResponseBean. Unlike
 * ICom05001View, it takes no page number.
 */
package llbt.ccb.dxga.bean.http.viewinterface;

import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx05001ResponseBean;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IGAHttpView;

/**
 * 携手村
 */

public interface IGoHandView extends IGAHttpView {
    void getData(GspFsx05001ResponseBean gspFsx05001ResponseBean);
}

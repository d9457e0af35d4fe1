/*
 * Extends IGAHttpView. Its callback receives a GspFsx05001ResponseBean together with a subType
 * string rather than a page number.
 */
package llbt.ccb.dxga.bean.http.viewinterface;

import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx05001ResponseBean;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IGAHttpView;

public interface IThemeServiceView extends IGAHttpView {
    void getServiceData(GspFsx05001ResponseBean gspFsx05001ResponseBean, String subType);
}

/*
 * Extends IGAHttpView with two paged callbacks, one for each response type. get03007Data takes a
 * GspFsx03007ResponseBean and get05001Data takes a GspFsx05001ResponseBean, each together with the
 * page number.
 */
package llbt.ccb.dxga.bean.http.viewinterface;

import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx03007ResponseBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx05001ResponseBean;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IGAHttpView;

public interface IGuideSearchView extends IGAHttpView {
    void get03007Data(GspFsx03007ResponseBean gspFsx03007ResponseBean, int page);

    void get05001Data(GspFsx05001ResponseBean gspFsx05001ResponseBean, int page);
}

/*
 * Extends IGAHttpView with one callback that receives a GspFsx05001ResponseBean together with the
 * page number it belongs to.
 */
package llbt.ccb.dxga.bean.http.viewinterface;

import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx05001ResponseBean;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IGAHttpView;

//综合查询接口--文旅服务
public interface ICom05001View extends IGAHttpView {

    void getData(GspFsx05001ResponseBean gspFsx05001ResponseBean, int page);
}

/*
 * Marker interface that extends IGAHttpView and adds no methods of its own.
 */
package llbt.ccb.dxga.bean.http.viewinterface;

import com.symetor.fintech.app.commons.ga.http.viewinterface.IGAHttpView;

public interface IUpdateView extends IGAHttpView {

}

/*
 * Extends IGAHttpView with success and fail callbacks, neither of which takes arguments.
 */
package llbt.ccb.dxga.bean.http.viewinterface;

import com.symetor.fintech.app.commons.ga.http.viewinterface.IGAHttpView;

public interface IEditUserinfoView extends IGAHttpView {

    void success();

    void fail();
}

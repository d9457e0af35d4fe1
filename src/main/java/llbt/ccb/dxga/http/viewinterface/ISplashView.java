/*
 * Callbacks for the splash screen's three requests. There is one success method per reply type,
 * named after its request, and one shared failure method that tells the requests apart only by
 * request code.
 */
package llbt.ccb.dxga.http.viewinterface;

import com.symetor.fintech.app.commons.ga.http.viewinterface.IGAHttpView;

import llbt.ccb.dxga.http.bean.response.Yypthl12017ResponseBean;
import llbt.ccb.dxga.http.bean.response.Yypthl19011ResponseBean;
import llbt.ccb.dxga.http.bean.response.Yypthl19012ResponseBean;

public interface ISplashView extends IGAHttpView {

    void onSplsh12017Success(Yypthl12017ResponseBean bean);

    void onSplsh19011Success(Yypthl19011ResponseBean bean);

    void onSplsh19012Success(Yypthl19012ResponseBean bean);

    void onSplshFail(int requestCode);
}

/*
 * A single callback that hands over the request code and the raw reply string, with no decoding.
 */
package llbt.ccb.dxga.http.viewinterface;

import com.symetor.fintech.app.commons.ga.http.viewinterface.IGAHttpView;

public interface IAppsView extends IGAHttpView {

    /**
     * result 是接口返回的原始字符串
     */
    void onSuccess(int requestCode, String result);
}

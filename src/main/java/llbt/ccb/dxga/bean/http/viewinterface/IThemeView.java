/*
 * Extends IGAHttpView with one callback that receives the result as a raw string.
 */
package llbt.ccb.dxga.bean.http.viewinterface;

import com.symetor.fintech.app.commons.ga.http.viewinterface.IGAHttpView;

public interface IThemeView extends IGAHttpView {
    public void getThemeData(String result);
}

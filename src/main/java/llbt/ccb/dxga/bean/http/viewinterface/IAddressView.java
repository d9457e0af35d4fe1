/*
 * Extends IGAHttpView. The query callback passes back a raw string, while the add, update and
 * delete callbacks carry no data.
 */
package llbt.ccb.dxga.bean.http.viewinterface;

import com.symetor.fintech.app.commons.ga.http.viewinterface.IGAHttpView;

public interface IAddressView extends IGAHttpView {
    public void querySuccess(String result);

    public void addSuccess();

    public void updateSuccess();

    public void deleteSucess();
}

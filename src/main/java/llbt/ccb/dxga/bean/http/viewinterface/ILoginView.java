/*
 * Extends IGAHttpView with one callback, getPersonData, which receives a Uc10006ReponseBean.
 */
package llbt.ccb.dxga.bean.http.viewinterface;

import com.symetor.fintech.app.commons.ga.http.viewinterface.IGAHttpView;

import llbt.ccb.dxga.bean.http.response.Uc10006ReponseBean;

/**
 * 查询个人信息
 */

public interface ILoginView extends IGAHttpView {
    public void getPersonData(Uc10006ReponseBean bean);
}
